/*
 * Builds the new sub-reply locally from the server's sub id, the sending user and the pending
 * text. It adds the sub-reply to its parent reply and clears the comment box.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.content.ReplyCommentResult;
import com.eltevio.dgc.util.prefs.SettingsManager;

/** The answer to a comment on a reply: the sub-reply shows under its reply. */
class SubReplySendCallback extends SendCallback<ReplyCommentResult> {
    private final LbbsPostReplyInfo reply;
    private final String userId;

    SubReplySendCallback(LbbsPostViewActivity activity, LbbsPostReplyInfo reply, String userId) {
        super(activity);
        this.reply = reply;
        this.userId = userId;
    }

    @Override
    void posted(ReplyCommentResult result) {
        LbbsPostReplyInfo sub = new LbbsPostReplyInfo();
        sub.replyId = result.getSub_id();
        sub.userId = userId;
        sub.userName = SettingsManager.getInstance().getUserName();
        // The text comes from activity.pendingContent, which must still hold what was sent.
        sub.content = activity.pendingContent;
        // Seconds since the epoch; for example, 12345678 ms gives 12345.
        sub.createTime = System.currentTimeMillis() / 1000;
        reply.subReplies.add(sub);
        activity.commentControl.clearInput();
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
