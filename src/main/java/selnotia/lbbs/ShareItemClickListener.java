/*
 * Maps a clicked share-menu position to a platform name and loads the post state for that
 * platform.
 */
package selnotia.lbbs;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import selnotia.widget.MenuPopupWindow;

/** A share menu item, in buildShareMenu's order; "more" lets the user choose. */
class ShareItemClickListener implements MenuPopupWindow.OnMenuItemClickListener {
    /**
     * The order must match the items given to the menu: positions 0 to 4 are named platforms and 5
     * is null; a position past 5 throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] PLATFORMS = {WechatMoments.NAME, Wechat.NAME, QZone.NAME, QQ.NAME, SinaWeibo.NAME, null};
    private final LbbsPostViewActivity activity;

    ShareItemClickListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(int position, String name) {
        activity.loadPostState(PLATFORMS[position], true, false);
    }
}
