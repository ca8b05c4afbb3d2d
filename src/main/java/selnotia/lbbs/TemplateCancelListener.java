package selnotia.lbbs;

import android.content.DialogInterface;

/** Declines setting the post as its kind's template. */
class TemplateCancelListener implements DialogInterface.OnClickListener {
    TemplateCancelListener(LbbsPostViewActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
