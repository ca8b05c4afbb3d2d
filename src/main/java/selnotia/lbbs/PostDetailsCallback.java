/*
 * Takes the answer to a post details request. Loading ends and the dialog closes on every answer.
 * A good answer replaces postsInfo and is shown through applyDetails. A failed answer or an error
 * only shows a tip. The first reply page is requested only when replies is still null.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.api.PostsDetailsApi;

import selnotia.fight.R;

/** The post's details become postsInfo and show; then the first page loads if none has. */
class PostDetailsCallback extends LbbsRequestBaseActivity.Callback<PostsDetailsApi> {
    final LbbsPostViewActivity activity;

    PostDetailsCallback(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(PostsDetailsApi details) {
        // Done before the ret check, so a failed answer also ends the loading state and closes the
        // dialog.
        activity.loadingPosts = false;
        activity.progressDialog.dismiss();
        if (!details.isRet()) {
            activity.showTip(details.getMsg());
            return;
        }
        activity.postsInfo = details;
        activity.applyDetails(details);
        // Null means no page has been asked for; an empty list means it was, and no second load
        // starts.
        if (activity.replies == null) {
            activity.loadMoreReplies();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base handling runs first, then the loading state is cleared and the tip shown.
        super.onError(e);
        activity.loadingPosts = false;
        activity.progressDialog.dismiss();
        activity.showTip(activity.getString(R.string.oc_json_error));
    }
}
