/*
 * Robolectric tests of the shared HTTP client and APIs against the fake server from
 * PostViewTestBase. They cover the signing fields added to each request, cache headers, and the
 * ForbiddenEvent posted for an auth action. They also cover logging, offline behaviour, and
 * uploading and streaming of bodies. The class subscribes itself to EventBus to collect the auth
 * actions.
 */
package com.eltevio.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.eltevio.dgc.entity.event.ForbiddenEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import selnotia.lbbs.PostViewTestBase;

public class ApiTest extends PostViewTestBase {
    /**
     * Auth actions from ForbiddenEvent, in arrival order; the list fills only while the test is
     * registered on EventBus.
     */
    public final List<String> forbidden = new ArrayList<>();

    @Subscribe
    public void onForbidden(ForbiddenEvent event) {
        forbidden.add(event.authAction);
    }

    /**
     * Sends a form POST through the shared client directly, bypassing the typed APIs, so raw
     * headers and status codes can be checked.
     */
    private Response post(String action) throws Exception {
        return ApiFactory.getClient().newCall(new Request.Builder().url(server.baseUrl() + "fight?action=" + action)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "post_id=1")).build()).execute();
    }

    @Test
    public void signsEveryRequestWithTheSettingsOfThatCall() {
        login("7");
        assertEquals("Welcome to the forum", ApiFactory.getPostApi()
                .getPostInfo("1", "7", true, 0, 10, false, "1", "1", "1", "text").toBlocking().single().getSubject());
        Map<String, String> sent = server.last("lbbs/post_info2");
        assertEquals("true", sent.get("need_pm"));
        assertEquals("false", sent.get("need_flag"));
        // The session id follows the logged-in user: login("7") is expected to send s7.
        assertEquals("s7", sent.get("s_id"));
        assertEquals("selnotia_fight", sent.get("s_ibg_kind"));
        // These fields only need to be present and non-empty; their values are not checked.
        for (String field : new String[] {"secret_key", "s_udid", "s_ibg_ver", "s_net_status", "s_client"}) {
            assertTrue(field, !sent.get(field).isEmpty());
        }
        // Logging in again must change the next request's signing, which shows the settings are
        // read on every call.
        login("8");
        ApiFactory.getPostApi().getPostInfo("1", "8", true, 0, 10, false, "1", "1", "1", "text").toBlocking().single();
        assertEquals("s8", server.last("lbbs/post_info2").get("s_id"));
        ApiFactory.getApi().postUrlWithTip("fight?action=lbbs/post_info2", "v2").toBlocking().single();
        assertEquals("v2", server.last("lbbs/post_info2").get("ver"));
        // onErrorReturn lets the call finish with null, so only the sent uid is checked.
        ApiFactory.getApi().getImHost("k", "a", "8").onErrorReturn(e -> null).toBlocking().single();
        assertEquals("8", server.last("app/get_im_host").get("uid"));
    }

    @Test
    public void onlineResponsesGetCacheHeadersAndAuthActionPostsAnEvent() throws Exception {
        EventBus.getDefault().register(this);
        login("9");
        Response plain = post("lbbs/post_info2");
        assertEquals("public, max-age=30", plain.header("Cache-Control"));
        assertNull(plain.header("Pragma"));
        assertTrue(forbidden.isEmpty());
        server.forbid("s9", "shutup");
        post("lbbs/post_info2");
        // Forbidding is undone and the test unregistered before the assertion, so a failure leaves
        // no state for later tests.
        server.forbid("s9", null);
        EventBus.getDefault().unregister(this);
        assertEquals(List.of("shutup"), forbidden);
    }

    @Test
    public void failedAndOfflineResponsesAreLoggedAndStillReturned() throws Exception {
        Response missing = post("no/such_action");
        assertEquals(404, missing.code());
        // A 404 logs its code under Error_Code and the request body under Error_Request, and the
        // response is still returned.
        assertTrue(ShadowLog.getLogsForTag("Error_Code").stream().anyMatch(l -> l.msg.equals("404")));
        assertTrue(ShadowLog.getLogsForTag("Error_Request").stream().anyMatch(l -> l.msg.equals("post_id=1")));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the client asks only for a cached response.
        shadowOf(cm).setActiveNetworkInfo(null);
        int before = server.count("lbbs/post_info2");
        Response offline = post("lbbs/post_info2");
        assertEquals(504, offline.code());
        assertEquals("public, only-if-cached, max-stale=2419200", offline.header("Cache-Control"));
        // The server count is unchanged, which proves the offline call never reached it; the 504
        // comes from the empty cache.
        assertEquals(before, server.count("lbbs/post_info2"));
    }

    @Test
    public void uploadsAndStreamsBodies() throws Exception {
        byte[] bytes = {1, 2, 3, 4};
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "a.bin",
                RequestBody.create(MediaType.parse("application/octet-stream"), bytes));
        String imgId = ApiFactory.getApi().comm_up_img(part).toBlocking().single().getImg_id();
        assertArrayEquals(bytes, server.image(imgId));
        ApiFactory.getApi().uploadAudio(part).toBlocking().single();
        // The fake server is expected to give the audio the next id after the image; for example,
        // image 5 gives audio 6.
        String audioId = String.valueOf(Integer.parseInt(imgId) + 1);
        assertArrayEquals(bytes, ApiFactory.getPostApi().getAudio(audioId).map(body -> {
            try {
                return body.bytes();
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }).toBlocking().single());
    }
}
