package com.eltevio.dgc.widget.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/** A tip with a title, a message and one button, shown as a platform DialogFragment. */
public class TipDialog extends DialogFragment {
    String title;
    CharSequence message;
    String positiveText;
    DialogInterface.OnClickListener positiveListener;

    public TipDialog() {
    }

    public void show(FragmentManager fm) {
        show(fm, "TipDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positiveListener).create();
    }

    public static class Builder {
        private final TipDialog dialog = new TipDialog();

        public Builder(Context context) {
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener l) {
            dialog.positiveText = text;
            dialog.positiveListener = l;
            return this;
        }

        public TipDialog build() {
            return dialog;
        }
    }
}
