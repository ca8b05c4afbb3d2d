/*
 * A collect callback with its flag fixed at false.
 */
package selnotia.lbbs;

class UncollectCallback extends CollectCallback {
    UncollectCallback(LbbsPostViewActivity activity) {
        super(activity, false);
    }
}
