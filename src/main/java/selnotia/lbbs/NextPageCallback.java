/*
 * Loads the latest page of replies. The replies already loaded are dropped first, and clearBusy
 * clears refreshing instead of the parent's flag.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.ReplyList;
import com.eltevio.dgc.entity.content.CommonResult;

import java.util.List;

/** The newest page of replies: it replaces the loaded ones. */
class NextPageCallback extends ReplyListCallback {
    NextPageCallback(LbbsPostViewActivity activity) {
        super(activity);
    }

    @Override
    void clearBusy() {
        // Clears the refresh flag, the one this load runs under.
        activity.refreshing = false;
    }

    @Override
    public void onNext(CommonResult<List<ReplyList>> page) {
        // Cleared before the parent adds the page, so the page fills an empty list rather than
        // adding to the old one.
        activity.resetReplies();
        super.onNext(page);
    }
}
