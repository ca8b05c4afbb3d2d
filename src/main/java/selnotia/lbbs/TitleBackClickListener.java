/*
 * Title bar back button; it acts like the system back key, so an open comment box closes first.
 */
package selnotia.lbbs;

import android.view.View;

class TitleBackClickListener implements View.OnClickListener {
    private final LbbsPostViewActivity activity;

    TitleBackClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
