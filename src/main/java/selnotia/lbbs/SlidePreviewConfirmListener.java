/*
 * Dialog click handler that hands off to activity.editPost; neither the dialog nor the button
 * index is used.
 */
package selnotia.lbbs;

import android.content.DialogInterface;

/** A slide needs a preview image: confirming opens the editor to add one. */
class SlidePreviewConfirmListener implements DialogInterface.OnClickListener {
    private final LbbsPostViewActivity activity;

    SlidePreviewConfirmListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.editPost();
    }
}
