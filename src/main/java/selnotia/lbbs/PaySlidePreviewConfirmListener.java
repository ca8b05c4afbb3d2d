package selnotia.lbbs;

/** As SlidePreviewConfirmListener, for a paid post whose free preview has no image. */
class PaySlidePreviewConfirmListener extends SlidePreviewConfirmListener {
    PaySlidePreviewConfirmListener(LbbsPostViewActivity activity) {
        super(activity);
    }
}
