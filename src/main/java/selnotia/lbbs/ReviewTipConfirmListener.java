/*
 * Confirm button of a review tip dialog; it only closes the dialog.
 */
package selnotia.lbbs;

import android.content.DialogInterface;

class ReviewTipConfirmListener implements DialogInterface.OnClickListener {
    ReviewTipConfirmListener(LbbsPostViewActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
