package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.content.ReplyCommentResult;
import com.eltevio.dgc.util.prefs.SettingsManager;

import selnotia.fight.R;

/** The answer to a comment on a reply: the sub-reply shows under its reply. */
class SubReplySendCallback extends LbbsRequestBaseActivity.Callback<ReplyCommentResult> {
    private final LbbsPostViewActivity activity;
    private final LbbsPostReplyInfo reply;
    private final String userId;

    SubReplySendCallback(LbbsPostViewActivity activity, LbbsPostReplyInfo reply, String userId) {
        this.activity = activity;
        this.reply = reply;
        this.userId = userId;
    }

    @Override
    public void onNext(ReplyCommentResult result) {
        activity.idle = true;
        activity.sendDialog.dismiss();
        if (!result.isRet()) {
            activity.showTip(activity.getString(R.string.action_failed, result.getMsg()));
            return;
        }
        LbbsPostReplyInfo sub = new LbbsPostReplyInfo();
        sub.replyId = result.getSub_id();
        sub.userId = userId;
        sub.userName = SettingsManager.getInstance().getUserName();
        sub.content = activity.pendingContent;
        sub.createTime = System.currentTimeMillis() / 1000;
        reply.subReplies.add(sub);
        activity.commentControl.clearInput();
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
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
