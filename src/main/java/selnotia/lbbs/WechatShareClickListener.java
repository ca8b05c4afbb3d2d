/*
 * A header share button that always shares the post to Wechat friends.
 */
package selnotia.lbbs;

import cn.sharesdk.wechat.friends.Wechat;

class WechatShareClickListener extends ShareClickListener {
    WechatShareClickListener(LbbsPostViewActivity activity) {
        super(activity, Wechat.NAME);
    }
}
