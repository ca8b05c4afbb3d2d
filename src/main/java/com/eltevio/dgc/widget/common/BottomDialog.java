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

    public static class Builder {
        private final BottomDialog dialog;

        public Builder(Context context) {
            dialog = new BottomDialog(context);
        }

        public Builder setCancelable() {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            return this;
        }

        public Builder setContentView(View view) {
            dialog.setContentView(view);
            return this;
        }

        public BottomDialog show(View anchor) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
            return dialog;
        }
    }
}
