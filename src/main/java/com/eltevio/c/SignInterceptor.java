/*
 * Handles each request and its response in one pass. It appends session and client fields to the
 * URL, asks for a cache-only lookup when offline, then forwards the call. Afterwards it either
 * records failure details with the crash reporter or posts a ForbiddenEvent for an auth_action
 * header, and finally replaces the response's caching headers. Connectivity is checked separately
 * before and after the call, so the two choices can differ.
 */
package com.eltevio.c;

import android.text.TextUtils;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.event.ForbiddenEvent;
import com.eltevio.dgc.util.NetworkUtils;
import com.eltevio.dgc.util.settings.AppSettings;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.waychel.tools.log.LogUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

import org.greenrobot.eventbus.EventBus;

/**
 * Appends session and client fields to each request's query string, logs failed responses, and rewrites cache
 * headers by network state.
 */
public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // addQueryParameter appends and percent-encodes, so a URL that already has any of these
        // names ends up with both copies.
        HttpUrl signedUrl = request.url().newBuilder()
                .addQueryParameter("secret_key", "YOUR_SECRET_KEY")
                .addQueryParameter("s_id", AppSettings.getInstance().getSessionId())
                .addQueryParameter("s_udid", AppSettings.getInstance().getUdid())
                .addQueryParameter("s_ibg_kind", AppSettings.getInstance().getIbgKind())
                .addQueryParameter("s_ibg_ver", AppSettings.getInstance().getIbgVersion() + "")
                .addQueryParameter("s_net_status", AppSettings.getInstance().getNetStatus())
                .addQueryParameter("s_client", Constants.XQ_INNER_VER)
                .build();

        // With FORCE_CACHE, OkHttp never goes to the network. A request with no cached copy gets a
        // synthetic 504 reply, which then takes the failure branch below.
        if (!NetworkUtils.isNetworkAvailable()) {
            LogUtils.log("No Network request");
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .url(signedUrl)
                    .build();
        } else {
            request = request.newBuilder()
                    .url(signedUrl)
                    .build();
        }

        Response response = chain.proceed(request);
        if (!response.isSuccessful()) {
            CrashReport.setUserSceneTag(MainApplication.getAppContext(), 11407);
            CrashReport.putUserData(MainApplication.getAppContext(), "url", request.url().url().toString());
            BuglyLog.i("Error_Code", "" + response.code());

            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            String postString = buffer.readUtf8();
            BuglyLog.e("Error_Request", postString);
        } else {
            String authAction = response.header("auth_action");
            // header() returns null when the header is absent, and TextUtils.isEmpty treats null
            // as empty, so only a present, non-empty value posts an event.
            if (!TextUtils.isEmpty(authAction)) {
                EventBus.getDefault().post(new ForbiddenEvent(authAction));
            }
        }

        //根据网络状况修改返回的Response Header
        if (NetworkUtils.isNetworkAvailable()) {
            int maxAge = 30;//Cache-Control设置为30秒，相当于在这30秒内的请求全部读取缓存
            return response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + maxAge)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // 60*60*24*28 = 2,419,200 seconds.
            int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("Pragma")
                    .build();
        }
    }
}
