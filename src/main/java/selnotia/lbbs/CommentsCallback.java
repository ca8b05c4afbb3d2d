/*
 * Raises activity.loadingMore as soon as it is built, before any answer; all handling of the page
 * comes from ReplyListCallback.
 */
package selnotia.lbbs;

/** The first page of replies, as the screen opens; no other page load starts meanwhile. */
class CommentsCallback extends ReplyListCallback {
    CommentsCallback(LbbsPostViewActivity activity) {
        super(activity);
        activity.loadingMore = true;
    }
}
