package com.eltevio.dgc.widget.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER_VERTICAL);
        int p = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(p, p, p, p);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(p, 0, 0, 0);
        root.addView(messageView);
        setContentView(root);
    }

    public void show(String text) {
        messageView.setText(text);
        show();
    }
}
