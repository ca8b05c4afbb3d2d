package selnotia.lbbs;

/** The post's details, fetched knowing whether the network was there. */
class DetailCallback extends PostRefreshCallback {
    DetailCallback(LbbsPostViewActivity activity, boolean connected) {
        super(activity);
    }
}
