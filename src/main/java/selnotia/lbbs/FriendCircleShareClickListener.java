/*
 * A ShareClickListener tied to the ShareSDK WechatMoments platform by its NAME.
 */
package selnotia.lbbs;

import cn.sharesdk.wechat.moments.WechatMoments;

class FriendCircleShareClickListener extends ShareClickListener {
    FriendCircleShareClickListener(LbbsPostViewActivity activity) {
        super(activity, WechatMoments.NAME);
    }
}
