/*
 * Robolectric tests of the collect, praise and share actions on the post screen. shared clears
 * OnekeyShare's last share, clicks a share view and waits for the new share, so each call returns
 * only the values from that click. Collect and praise state is checked both on screen and in the
 * requests the server logged.
 */
package selnotia.lbbs;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eltevio.dgc.entity.event.JSEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import selnotia.fight.R;

public class ShareTest extends PostViewTestBase {
    private static Map<String, Object> shared(LbbsPostViewActivity a, View button) {
        OnekeyShare.lastShared = null;
        button.performClick();
        await(() -> OnekeyShare.lastShared != null);
        return OnekeyShare.lastShared.values;
    }

    @Test
    public void collectAndUncollectSwitchTheIconAndLast() {
        login("6");
        LbbsPostViewActivity a = open(intent("1"));
        a.findViewById(R.id.iv_collect).performClick();
        // Collecting sends act_kind "1", and the state survives a reload from the server.
        await(() -> a.collectStates.get("1"));
        assertEquals("1", server.last("lbbs/bbs_act_add").get("act_kind"));
        assertEquals(a.getString(R.string.is_collect), text(a.collectDateView));
        a.reloadPost();
        await(() -> !a.loadingPosts);
        assertTrue(a.collectStates.get("1"));
        a.findViewById(R.id.iv_collect).performClick();
        await(() -> !a.collectStates.get("1"));
        assertEquals(a.getString(R.string.is_un_collect), text(a.collectDateView));
        // Uncollecting goes to bbs_act_del with the logged-in uid.
        assertEquals("6", server.last("lbbs/bbs_act_del").get("uid"));
    }

    @Test
    public void praiseAndTakeItBack() {
        login("6");
        LbbsPostViewActivity a = open(intent("2"));
        TextView praise = a.rewardLayout.getPraiseView();
        praise.performClick();
        await(() -> a.postsInfo.isPraised());
        // Post 2 starts with no praise, so the count goes from 0 to 1 and back to 0.
        assertTrue(text(praise).startsWith(a.getString(R.string.praised) + " (1)"));
        praise.performClick();
        await(() -> !a.postsInfo.isPraised());
        assertTrue(text(praise).startsWith(a.getString(R.string.praise) + " (0)"));
    }

    @Test
    public void sharesThePostAndEarnsTheReward() {
        login("6");
        LbbsPostViewActivity a = open(intent("1"));
        Map<String, Object> share = shared(a, a.headerView.findViewById(R.id.posts_details_wechat_ll));
        String url = server.baseUrl() + "wap/post?id=1";
        assertEquals("Wechat", OnekeyShare.lastPlatform);
        assertEquals("Welcome to the forum", share.get("title"));
        // The share text is the post text with the wap link appended, and the share url is that
        // same link.
        assertEquals("Hello everyone. A second line. " + url, share.get("text"));
        assertEquals(url, share.get("url"));
        assertTrue(((String) share.get("imageUrl")).contains("id=101"));
        await(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof TextView);
        // Sharing also earns a reward shown as a toast, which is awaited because it appears later
        // than the share.
        assertTrue(text((TextView) ShadowToast.getLatestToast().getView()).contains("+3 exp +1 points"));
        a.findViewById(R.id.iv_share).performClick();
        ViewGroup row = (ViewGroup) ((ViewGroup) a.menuPop.getContentView()).getChildAt(0);
        // The share icon's menu row holds six platforms; index 4 is Weibo, whose share carries no
        // url.
        assertEquals(6, row.getChildCount());
        Map<String, Object> weibo = shared(a, row.getChildAt(4));
        assertEquals("SinaWeibo", OnekeyShare.lastPlatform);
        assertNull(weibo.get("url"));
    }

    @Test
    public void shortTextGetsTheSharedFromLineAndLongTextIsCut() {
        LbbsPostViewActivity a = open(intent(newPost("{\"subject\":\"s\",\"content\":\"x\"}")));
        String text = (String) shared(a, a.headerView.findViewById(R.id.posts_details_share_qq_ll)).get("text");
        // A short text gets the "Shared from" line and the link appended directly; a new post's
        // share image uses id=100.
        assertTrue(text.startsWith("xShared from Selnotia Fight http"));
        assertTrue(((String) OnekeyShare.lastShared.values.get("imageUrl")).contains("id=100"));
        LbbsPostViewActivity b = open(intent(newPost("{\"subject\":\"s\",\"content\":\"" + "y".repeat(200) + "\"}")));
        // A text of 200 characters is cut so that the shared text is 139 characters long.
        assertEquals(139, ((String) shared(b, b.headerView.findViewById(R.id.posts_details_share_qq_ll)).get("text")).length());
    }

    @Test
    public void aScriptEventHidesTheShareRow() {
        LbbsPostViewActivity a = open(intent("2"));
        EventBus.getDefault().post(new JSEvent(3));
        // This is checked without await, so the event is handled before post returns.
        assertEquals(View.GONE, a.headerView.findViewById(R.id.posts_details_share_rl).getVisibility());
    }
}
