/*
 * Shows re-read post details. Only a good answer counts: it replaces postsInfo and goes through
 * applyDetails. Loading state, progress dialog and replies are left untouched.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.api.PostsDetailsApi;

/** The post's details read again: shown without touching the replies. */
class PostRefreshCallback extends PostDetailsCallback {
    PostRefreshCallback(LbbsPostViewActivity activity) {
        super(activity);
    }

    @Override
    public void onNext(PostsDetailsApi details) {
        // A failed answer is ignored, with no tip, unlike the parent.
        if (details.isRet()) {
            activity.postsInfo = details;
            activity.applyDetails(details);
        }
    }
}
