/*
 * Starts the next page of replies when the load-more view is tapped.
 */
package selnotia.lbbs;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    private final LbbsPostViewActivity activity;

    LoadMoreClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All paging state lives in the activity; this listener only forwards the tap.
        activity.loadMoreReplies();
    }
}
