/*
 * Runs on whatever thread invokes it. It parses the post's img_wh text into a map, then posts
 * bindPost with that map to the main thread, so views are touched only there.
 */
package selnotia.lbbs;

import android.os.Handler;
import android.os.Looper;

import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.xiaonei.util.PostContentRenderer;

import java.util.HashMap;

import rx.functions.Action0;

/** Reads the image sizes off the main thread, then shows the post on it. */
class PostDetailsParseAction implements Action0 {
    private final LbbsPostViewActivity activity;
    private final PostsDetailsApi details;

    PostDetailsParseAction(LbbsPostViewActivity activity, PostsDetailsApi details) {
        this.activity = activity;
        this.details = details;
    }

    @Override
    public void call() {
        // The parse runs on the calling thread, off the main thread when scheduled that way.
        final HashMap<String, String> imageMap = PostContentRenderer.parseImageSizes(details.getImg_wh());
        // The main looper makes bindPost run on the UI thread whatever thread ran call.
        new Handler(Looper.getMainLooper()).post(() -> activity.bindPost(imageMap));
    }
}
