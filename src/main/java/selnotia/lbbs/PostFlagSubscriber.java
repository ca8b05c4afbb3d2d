/*
 * A ResultCallback with no behaviour of its own, used for the answer to a flag submission.
 */
package selnotia.lbbs;

class PostFlagSubscriber extends ResultCallback {
    PostFlagSubscriber(LbbsPostViewActivity activity) {
        super(activity);
    }
}
