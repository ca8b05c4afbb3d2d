/*
 * Handles a reply page exactly as ReplyListCallback does.
 */
package selnotia.lbbs;

class ReplyPageCallback extends ReplyListCallback {
    ReplyPageCallback(LbbsPostViewActivity activity, int page) {
        super(activity);
    }
}
