/*
 * ShareSDK callback that runs before a share goes out: for WechatMoments it copies the share text
 * into the title, and other platforms are left unchanged.
 */
package selnotia.lbbs;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.wechat.moments.WechatMoments;

/** The friend circle shows only a title, so the title carries the text. */
class ShareContentCustomizer implements ShareContentCustomizeCallback {
    ShareContentCustomizer(LbbsPostViewActivity activity) {
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
        if (WechatMoments.NAME.equals(platform.getName())) {
            paramsToShare.setTitle(paramsToShare.getText());
        }
    }
}
