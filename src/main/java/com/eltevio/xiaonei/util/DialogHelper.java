package com.eltevio.xiaonei.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogHelper {
    public static AlertDialog showTwoButtons(Context ctx, int messageRes, int leftRes, int rightRes,
            DialogInterface.OnClickListener left, DialogInterface.OnClickListener right) {
        AlertDialog dialog = new AlertDialog.Builder(ctx).setMessage(messageRes)
                .setNegativeButton(leftRes, left).setPositiveButton(rightRes, right).create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showConfirm(Context ctx, int messageRes, int okRes, int cancelRes,
            DialogInterface.OnClickListener ok) {
        return showTwoButtons(ctx, messageRes, cancelRes, okRes, null, ok);
    }
}
