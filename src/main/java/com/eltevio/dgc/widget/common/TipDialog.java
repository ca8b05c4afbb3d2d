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

    /** Collects the tip's texts and button. */
    public static class Builder {
        private final Context context;
        private String title;
        private CharSequence message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener l) {
            positiveText = text;
            positiveListener = l;
            return this;
        }

        public TipDialog build() {
            TipDialog dialog = new TipDialog();
            dialog.title = title;
            dialog.message = message;
            dialog.positiveText = positiveText;
            dialog.positiveListener = positiveListener;
            return dialog;
        }
    }
}
