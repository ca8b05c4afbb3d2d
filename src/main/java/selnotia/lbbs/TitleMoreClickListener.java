package selnotia.lbbs;

import android.view.View;

/** The title's "more" button: opens the more menu. */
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
