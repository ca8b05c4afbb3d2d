package selnotia.lbbs;

import android.view.View;

/** The list footer: loads the next page of replies. */
class LoadMoreClickListener implements View.OnClickListener {
    private final LbbsPostViewActivity activity;

    LoadMoreClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadMoreReplies();
    }
}
