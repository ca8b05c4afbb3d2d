package selnotia.lbbs;

import android.view.View;

/** The bottom bar's comment entry: opens the comment box. */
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
