/*
 * Handles the answer to a reply-page request. Success converts every ReplyList row to a
 * LbbsPostReplyInfo, appends the rows to the activity and rebuilds the adapter; failure only
 * reports the load as failed. Both paths reset activity.loadingMore first, so another page can
 * then be requested.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.ReplyList;
import com.eltevio.dgc.entity.content.CommonResult;

import java.util.ArrayList;
import java.util.List;

/** A page of replies, appended and shown (or the empty row when there are none). */
class ReplyListCallback extends LbbsRequestBaseActivity.Callback<CommonResult<List<ReplyList>>> {
    final LbbsPostViewActivity activity;

    ReplyListCallback(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    /** Frees the flag that kept a second request of this kind from starting. */
    void clearBusy() {
        activity.loadingMore = false;
    }

    @Override
    public void onNext(CommonResult<List<ReplyList>> page) {
        clearBusy();
        List<LbbsPostReplyInfo> rows = new ArrayList<LbbsPostReplyInfo>();
        // A refused answer or null data counts as an empty page: nothing is appended and
        // onRepliesLoaded gets a count of 0.
        if (page.isRet() && page.getData() != null) {
            for (ReplyList row : page.getData()) {
                rows.add(LbbsPostReplyInfo.fromList(row));
            }
        }
        activity.appendReplies(rows);
        activity.onRepliesLoaded(true, rows.size(), false);
        activity.initAdapter();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        clearBusy();
        activity.onRepliesLoaded(false, 0, true);
    }
}
