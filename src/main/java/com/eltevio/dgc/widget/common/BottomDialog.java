package com.eltevio.dgc.widget.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** A dialog that sits at the bottom of the screen, full width. */
public class BottomDialog extends Dialog {
    public BottomDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Builds and shows a BottomDialog. */
    public static class Builder {
        private final Context context;
        private boolean cancelable;
        private View content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable() {
            cancelable = true;
            return this;
        }

        public Builder setContentView(View view) {
            content = view;
            return this;
        }

        public BottomDialog show(View anchor) {
            BottomDialog dialog = new BottomDialog(context);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            if (content != null) {
                dialog.setContentView(content);
            }
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
            return dialog;
        }
    }
}
