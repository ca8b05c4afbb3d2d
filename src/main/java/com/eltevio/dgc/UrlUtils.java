/*
 * Fills a format string resource with five arguments in this order: the API base URL, the image
 * id, the width, the height and a flag as 1 or 0. The two shorter methods pass zero sizes and flag
 * 0.
 */
package com.eltevio.dgc;

import android.content.Context;

import com.eltevio.dgc.util.settings.AppSettings;

/** Builds image URLs from a URL template string resource. */
public class UrlUtils {
    public static String getImageUrl(Context ctx, int res, String id) {
        return getCutImageUrlWithFlag(ctx, res, id, 0, 0, false);
    }

    public static String getCutImageUrl(Context ctx, int res, String id, int w, int h) {
        return getCutImageUrlWithFlag(ctx, res, id, w, h, false);
    }

    public static String getCutImageUrlWithFlag(Context ctx, int res, String id, int w, int h, boolean flag) {
        return ctx.getString(res, AppSettings.getInstance().getApiBaseUrl(), id, w, h, flag ? 1 : 0);
    }
}
