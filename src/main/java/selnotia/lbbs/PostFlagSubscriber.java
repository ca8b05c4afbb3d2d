package selnotia.lbbs;

/** The answer to sending the post's whole flag. */
class PostFlagSubscriber extends ResultCallback {
    PostFlagSubscriber(LbbsPostViewActivity activity) {
        super(activity);
    }
}
