package selnotia.lbbs;

/** One page of replies asked for by its number. */
class ReplyPageCallback extends ReplyListCallback {
    ReplyPageCallback(LbbsPostViewActivity activity, int page) {
        super(activity);
    }
}
