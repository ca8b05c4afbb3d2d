/*
 * Cancel button of the template dialog; it only closes the dialog.
 */
package selnotia.lbbs;

import android.content.DialogInterface;

class TemplateCancelListener implements DialogInterface.OnClickListener {
    TemplateCancelListener(LbbsPostViewActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
