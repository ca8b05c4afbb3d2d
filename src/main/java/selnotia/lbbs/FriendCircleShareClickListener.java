package selnotia.lbbs;

import cn.sharesdk.wechat.moments.WechatMoments;

/** The header's friend-circle share button. */
class FriendCircleShareClickListener extends ShareClickListener {
    FriendCircleShareClickListener(LbbsPostViewActivity activity) {
        super(activity, WechatMoments.NAME);
    }
}
