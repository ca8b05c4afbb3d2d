/*
 * A plain holder for one reply and its nested sub-replies, which the reply adapter shows. fromList
 * copies a server row and recurses into its sub-replies. fromResult builds the current user's new
 * reply from the post answer and the sent text.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.ReplyList;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.content.ReplyPostResult;
import com.eltevio.dgc.util.prefs.SettingsManager;

import java.util.ArrayList;
import java.util.List;

/** One reply under a post, with its sub-replies. */
public class LbbsPostReplyInfo {
    public String replyId;
    public String userId;
    public String userName;
    public String txId;
    public String content;
    /** Seconds. */
    public long createTime;
    /**
     * Never null in objects built here, so callers can iterate it without a check.
     */
    public List<LbbsPostReplyInfo> subReplies = new ArrayList<LbbsPostReplyInfo>();

    /** A reply row as the server lists it. */
    public static LbbsPostReplyInfo fromList(ReplyList row) {
        LbbsPostReplyInfo info = new LbbsPostReplyInfo();
        info.replyId = row.getReply_id();
        info.userId = row.getUid();
        info.userName = row.getUser_name();
        info.txId = row.getTx_id();
        info.content = row.getContent();
        info.createTime = row.getCreate_time();
        // A row with a null sub-reply list keeps the empty list.
        if (row.getSub_replys() != null) {
            for (ReplyList sub : row.getSub_replys()) {
                // Recursion copies every nested level of sub-replies in server order.
                info.subReplies.add(fromList(sub));
            }
        }
        return info;
    }

    /** The reply that the current user has just posted, as the list shows it before a reload. */
    public static LbbsPostReplyInfo fromResult(ReplyPostResult result, PostsDetailsApi post, String content, String id, long xlen) {
        LbbsPostReplyInfo info = new LbbsPostReplyInfo();
        info.replyId = result.getReply_id();
        info.userId = SettingsManager.getInstance().getUid();
        info.userName = SettingsManager.getInstance().getUserName();
        info.content = content;
        // Seconds, to match createTime from the server; 1500000 ms becomes 1500 s.
        info.createTime = System.currentTimeMillis() / 1000;
        return info;
    }
}
