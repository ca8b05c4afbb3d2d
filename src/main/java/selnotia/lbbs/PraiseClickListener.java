/*
 * Toggles the current user's praise on the post after a login check. It sends addPraise or
 * deletePraise depending on whether the post is praised now. The count and the state change
 * locally only in onDone, and then the reward box is redrawn.
 */
package selnotia.lbbs;

import android.content.Intent;
import android.view.View;

import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.prefs.SettingsManager;
import com.eltevio.net.ApiFactory;
import com.eltevio.net.SchedulerTransformer;

import rx.Observable;

/** The reward box's praise: praises the post or takes it back. */
class PraiseClickListener implements View.OnClickListener {
    /** praise_kind of a post. */
    private static final int PRAISE_POST = 1;
    private final LbbsPostViewActivity activity;

    PraiseClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When needLogin reports true, no request is sent.
        if (activity.needLogin(new Intent())) {
            return;
        }
        final PostsDetailsApi post = activity.postsInfo;
        SettingsManager settings = SettingsManager.getInstance();
        // Adding a praise also sends the stored address, longitude and latitude; removing one
        // sends only the ids.
        Observable<ResultApi> request = post.isPraised()
                ? ApiFactory.getPostApi().deletePraise(post.getPost_id(), post.getUid(), settings.getUid(), PRAISE_POST)
                : ApiFactory.getPostApi().addPraise(post.getPost_id(), post.getUid(), settings.getUid(), PRAISE_POST,
                        settings.getAddress(), settings.getLongitude(), settings.getLatitude());
        request.compose(SchedulerTransformer.applySchedulers()).subscribe(new ResultCallback(activity) {
            @Override
            void onDone() {
                // The count moves by the state before the flip; praised with 5 gives 4, unpraised
                // with 5 gives 6.
                post.setPraise_num(post.getPraise_num() + (post.isPraised() ? -1 : 1));
                // Flipped after the count, since the count step reads the old state.
                post.setPraised(!post.isPraised());
                // The reward box is given the updated post so it shows the new count and state.
                activity.rewardLayout.setPreClickData(post);
            }
        });
    }
}
