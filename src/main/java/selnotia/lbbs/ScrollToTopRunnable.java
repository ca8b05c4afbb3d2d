/*
 * Scrolls the reply list to the first row after the header views, so the headers themselves are
 * passed over.
 */
package selnotia.lbbs;

class ScrollToTopRunnable implements Runnable {
    private final LbbsPostViewActivity activity;

    ScrollToTopRunnable(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.setSelection(activity.listView.getHeaderViewsCount());
    }
}
