/*
 * Opens the comment box when its view is tapped.
 */
package selnotia.lbbs;

import android.view.View;

class PostedClickListener implements View.OnClickListener {
    private final LbbsPostViewActivity activity;

    PostedClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCommentBox();
    }
}
