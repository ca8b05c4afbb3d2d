/*
 * Maps each share reply to its URL; throwing inside map turns a reply whose ret is false into an
 * onError that carries the server message.
 */
package selnotia.lbbs;

import com.eltevio.dgc.entity.api.SharePostApi;

import rx.Observable;

/** Turns the share reply into the post's share URL; a refused reply fails the share. */
class ShareInfoTransformer implements Observable.Transformer<SharePostApi, String> {
    ShareInfoTransformer(LbbsPostViewActivity activity) {
    }

    @Override
    public Observable<String> call(Observable<SharePostApi> replies) {
        return replies.map(reply -> {
            if (!reply.isRet()) {
                throw new IllegalStateException(reply.getMsg());
            }
            return reply.getUrl();
        });
    }
}
