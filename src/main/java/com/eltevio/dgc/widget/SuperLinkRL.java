package com.eltevio.dgc.widget;

import android.content.Context;
import android.widget.RelativeLayout;

import com.eltevio.dgc.util.settings.AppSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

/** Shows an HTML post in a WebView; every such WebView is kept in webViews. */
public class SuperLinkRL extends RelativeLayout {
    public static final List<WebView> webViews = new ArrayList<>();

    public SuperLinkRL(Context ctx, String html, String postId) {
        super(ctx);
        WebView webView = new WebView(ctx);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadDataWithBaseURL(AppSettings.getInstance().getApiBaseUrl(), html, "text/html", "utf-8", null);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        webViews.add(webView);
    }
}
