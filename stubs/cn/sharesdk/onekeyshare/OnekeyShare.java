package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

/**
 * Stand-in for the share SDK's one-key share: no platform is reached. show() keeps what would be
 * shared in {@link #lastShared} (and the platform in {@link #lastPlatform}), lets the customizer
 * adjust it, and reports the outcome to the callback: complete, or an error where a test has set
 * {@link #failNext}.
 */
public class OnekeyShare {
    public static Platform.ShareParams lastShared;
    public static String lastPlatform;
    public static boolean failNext;

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform = "";
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizer;

    public void setSilent(boolean silent) { params.values.put("silent", silent); }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setDialogMode() { }
    /**
     * This method does nothing here. In the share SDK it makes authorization go through a web page
     * instead of the platform's installed app.
     */
    public void disableSSOWhenAuthorize() { }
    public void setTitle(String title) { params.setTitle(title); }
    public void setTitleUrl(String url) { params.values.put("titleUrl", url); }
    public void setText(String text) { params.values.put("text", text); }
    public void setImageUrl(String url) { params.values.put("imageUrl", url); }
    public void setUrl(String url) { params.values.put("url", url); }
    public void setComment(String comment) { params.values.put("comment", comment); }
    public void setSite(String site) { params.values.put("site", site); }
    public void setSiteUrl(String url) { params.values.put("siteUrl", url); }
    public void setVenueName(String name) { params.values.put("venueName", name); }
    public void setVenueDescription(String description) { params.values.put("venueDescription", description); }
    public void setLatitude(float latitude) { params.values.put("latitude", latitude); }
    public void setLongitude(float longitude) { params.values.put("longitude", longitude); }
    public void setCallback(PlatformActionListener callback) { this.callback = callback; }
    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizer) { this.customizer = customizer; }

    public void show(Context context) {
        Platform target = new Platform(platform);
        if (customizer != null) {
            customizer.onShare(target, params);
        }
        lastShared = params;
        lastPlatform = platform;
        if (callback == null) {
            return;
        }
        // The outcome is reported before show() returns, on the calling thread. The share SDK
        // reports it later, once the platform has answered.
        if (failNext) {
            failNext = false;
            callback.onError(target, 9, new IllegalStateException("share failed"));
        } else {
            callback.onComplete(target, 9, new HashMap<String, Object>());
        }
    }
}
