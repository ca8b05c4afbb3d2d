/*
 * Title bar more button; it opens the activity's more menu through showMoreMenu.
 */
package selnotia.lbbs;

import android.view.View;

class TitleMoreClickListener implements View.OnClickListener {
    private final LbbsPostViewActivity activity;

    TitleMoreClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMoreMenu();
    }
}
