package selnotia.lbbs;

import android.os.Handler;
import android.os.Looper;

import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.xiaonei.util.PostContentRenderer;

import java.util.HashMap;

import rx.functions.Action0;

/** Off the main thread: reads the image sizes of the details, then shows the post on the main thread. */
class PostDetailsParseAction implements Action0 {
    private final LbbsPostViewActivity activity;
    private final PostsDetailsApi details;

    PostDetailsParseAction(LbbsPostViewActivity activity, PostsDetailsApi details) {
        this.activity = activity;
        this.details = details;
    }

    @Override
    public void call() {
        final HashMap<String, String> imageMap = PostContentRenderer.parseImageSizes(details.getImg_wh());
        new Handler(Looper.getMainLooper()).post(() -> activity.bindPost(imageMap));
    }
}
