/*
 * Handles the answer to a new reply on the post: a success goes to onReplyPosted with the id and
 * xlen given at construction.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.content.ReplyPostResult;

class ReplySendCallback extends SendCallback<ReplyPostResult> {
    private final String id;
    private final long xlen;

    ReplySendCallback(LbbsPostViewActivity activity, String id, long xlen) {
        super(activity);
        this.id = id;
        this.xlen = xlen;
    }

    @Override
    void posted(ReplyPostResult result) {
        activity.onReplyPosted(result, id, xlen);
    }
}
