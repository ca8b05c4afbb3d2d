/*
 * Glide target used only to wait for the image: the loaded drawable is not used, and the
 * OnekeyShare opens once loading ends either way.
 */
package selnotia.lbbs;

import android.graphics.drawable.Drawable;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/** Shows a Weibo share once its image has loaded (or failed to). */
class WeiboImageTarget extends SimpleTarget<GlideDrawable> {
    private final LbbsPostViewActivity activity;
    private final OnekeyShare share;

    WeiboImageTarget(LbbsPostViewActivity activity, OnekeyShare share) {
        this.activity = activity;
        this.share = share;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        share.show(activity);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        // A failed load still shows the share, so a missing image never blocks it.
        share.show(activity);
    }
}
