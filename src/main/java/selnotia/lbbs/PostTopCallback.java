/*
 * Takes details read again after a top change. It copies only the top flag and the recommend and
 * slide states. The rest of postsInfo and the screen are left untouched.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.api.PostsDetailsApi;

/** The post's details read again after a top changed: only its top states are taken. */
class PostTopCallback extends PostDetailsCallback {
    PostTopCallback(LbbsPostViewActivity activity) {
        super(activity);
    }

    @Override
    public void onNext(PostsDetailsApi details) {
        if (details.isRet()) {
            // The activity's own fields are set as well as postsInfo, because the more menu
            // decides from topFlag and recommended.
            activity.topFlag = details.getTop_flag();
            activity.recommended = details.isTj_post();
            activity.postsInfo.setTop_flag(details.getTop_flag());
            activity.postsInfo.setTj_post(details.isTj_post());
            activity.postsInfo.setSlide_post(details.isSlide_post());
        }
    }
}
