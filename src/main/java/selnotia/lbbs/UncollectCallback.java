package selnotia.lbbs;

/** The answer to uncollecting the post. */
class UncollectCallback extends CollectCallback {
    UncollectCallback(LbbsPostViewActivity activity) {
        super(activity, false);
    }
}
