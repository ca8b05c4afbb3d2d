package selnotia.lbbs;

import cn.sharesdk.wechat.friends.Wechat;

/** The header's WeChat share button. */
class WechatShareClickListener extends ShareClickListener {
    WechatShareClickListener(LbbsPostViewActivity activity) {
        super(activity, Wechat.NAME);
    }
}
