package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.content.ReplyPostResult;

import selnotia.fight.R;

/** The answer to a comment on the post; a refused one says why. */
class ReplySendCallback extends LbbsRequestBaseActivity.Callback<ReplyPostResult> {
    private final LbbsPostViewActivity activity;
    private final String id;
    private final long xlen;

    ReplySendCallback(LbbsPostViewActivity activity, String id, long xlen) {
        this.activity = activity;
        this.id = id;
        this.xlen = xlen;
    }

    @Override
    public void onNext(ReplyPostResult result) {
        activity.idle = true;
        activity.sendDialog.dismiss();
        if (result.isRet()) {
            activity.onReplyPosted(result, id, xlen);
        } else {
            activity.showTip(activity.getString(R.string.action_failed, result.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.idle = true;
        activity.sendDialog.dismiss();
        activity.showTip(activity.getString(R.string.action_failed, e.getMessage()));
    }
}
