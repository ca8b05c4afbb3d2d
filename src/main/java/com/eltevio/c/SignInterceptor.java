package com.eltevio.c;

import android.text.TextUtils;

import b.ae;
import b.ag;
import b.ao;
import b.au;
import b.h;

import com.eltevio.dgc.MainApplication;
import com.eltevio.dgc.entity.Constants;
import com.eltevio.dgc.entity.event.ForbiddenEvent;
import com.eltevio.dgc.util.NetworkUtils;
import com.eltevio.dgc.util.settings.AppSettings;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.waychel.tools.log.LogUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Appends session and client fields to each form body, logs failed responses, and rewrites cache
 * headers by network state.
 */
public class SignInterceptor implements ag {

    @Override
    public au a(ag.a_2 chain) throws IOException {
        ao request = chain.a();

        // Settings are read on every call, so a changed session id or net status applies to the
        // very next request.
        ae.a_2 formBodyBuilder = request.a().o()
                .a("secret_key", "YOUR_SECRET_KEY")
                .a("s_id", AppSettings.getInstance().getSessionId())
                .a("s_udid", AppSettings.getInstance().getUdid())
                .a("s_ibg_kind", AppSettings.getInstance().getIbgKind())
                .a("s_ibg_ver", AppSettings.getInstance().getIbgVersion() + "")
                .a("s_net_status", AppSettings.getInstance().getNetStatus())
                .a("s_client", Constants.XQ_INNER_VER);

        ae formBody = formBodyBuilder.c();

        // Connectivity is checked again below, so the request and response branches can disagree
        // if the network changes mid-call.
        if (!NetworkUtils.isNetworkAvailable()) {
            LogUtils.log("No Network request");
            request = request.e()
                    .a(h.b_4)
                    .a(formBody)
                    .b();
        } else {
            request = request.e()
                    .a(formBody)
                    .b();
        }

        au response = chain.a(request);
        // On failure the URL, status code and posted form are logged; the response is still
        // returned.
        if (!response.d()) {
            CrashReport.setUserSceneTag(MainApplication.getAppContext(), 11407);
            CrashReport.putUserData(MainApplication.getAppContext(), "url", request.a().a().toString());
            BuglyLog.i("Error_Code", "" + response.c());

            c.e buffer = new c.e();
            request.d().writeTo(buffer);
            String postString = buffer.q();
            BuglyLog.e("Error_Request", postString);
        } else {
            String authAction = response.a("auth_action");
            // A missing or empty auth_action sends no event.
            if (!TextUtils.isEmpty(authAction)) {
                EventBus.getDefault().post(new ForbiddenEvent(authAction));
            }
        }

        //根据网络状况修改返回的Response Header
        if (NetworkUtils.isNetworkAvailable()) {
            int maxAge = 30;//Cache-Control设置为30秒，相当于在这30秒内的请求全部读取缓存
            return response.i()
                    .a("Cache-Control", "public, max-age=" + maxAge)
                    .b("Pragma")
                    .a();
        } else {
            // 60*60*24*28 = 2,419,200 seconds, i.e. 28 days.
            int maxStale = 60 * 60 * 24 * 28; // tolerate 4-weeks stale
            return response.i()
                    .a("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .b("Pragma")
                    .a();
        }
    }
}
