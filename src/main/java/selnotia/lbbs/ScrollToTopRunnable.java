package selnotia.lbbs;

/** Scrolls the list to its first reply. */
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
