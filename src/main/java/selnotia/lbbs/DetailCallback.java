/*
 * Behaves exactly as PostRefreshCallback; the connected flag is accepted and not used.
 */
package selnotia.lbbs;

class DetailCallback extends PostRefreshCallback {
    DetailCallback(LbbsPostViewActivity activity, boolean connected) {
        super(activity);
    }
}
