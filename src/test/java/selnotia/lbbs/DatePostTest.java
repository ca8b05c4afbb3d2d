/*
 * Robolectric tests of the post screen for date posts and for the other post kinds chosen by
 * k_status, run against the seeded forum server set up in PostViewTestBase. Each test builds a
 * post with newPost, opens it, then clicks views and checks which boxes are visible, the toasts,
 * the started intents and the server state. Calls to login between clicks switch the acting user,
 * so one screen is checked as guest, as author and as another user. theLifecycle drives the
 * controller by hand to check that destroy releases the web views and the EventBus registration.
 */
package selnotia.lbbs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import billing.Billing;

import com.eltevio.dgc.activity.RewardActivity;
import com.eltevio.dgc.widget.common.BottomDialog;
import com.eltevio.dgc.entity.event.DatePayEvent;
import com.eltevio.dgc.widget.SuperLinkRL;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import selnotia.fight.R;

public class DatePostTest extends PostViewTestBase {
    /**
     * The closing brace is left off so each test can append more fields before closing the object,
     * as in DATE + "}" or DATE + ",\"k_status\":512,\"post_num\":0}". The author uid "2" is the
     * one that login("2") later acts as.
     */
    private static final String DATE = "{\"subject\":\"Run\",\"uid\":\"2\",\"kind_id\":\"3\",\"pay_value\":\"30\",\"order_score\":4.5,\"refund_time\":3";

    /**
     * Sums up the next started intent as its short class name plus the uid and order_sn extras.
     * String concatenation turns a missing extra into "null", so the login screen reads
     * "...LoginActivitynullnull". Returns null when nothing was started, and each call consumes
     * the intent it reads.
     */
    private static String started(LbbsPostViewActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getShortClassName() + next.getStringExtra("uid") + next.getStringExtra("order_sn");
    }

    private static boolean shown(LbbsPostViewActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aDatePostShowsTheBookingBar() {
        String id = newPost(DATE + "}");
        server.addReply(id, "1", "when?");
        LbbsPostViewActivity a = open(intent(id));
        assertEquals(a.getString(R.string.oc_browse_service), ((TextView) a.titleLayout.getChildAt(1)).getText().toString());
        assertEquals(a.getString(R.string.oc_start_date), text((TextView) a.findViewById(R.id.tv_start_date)));
        assertTrue(shown(a, R.id.rl_start_date_area) && !shown(a, R.id.ll_comment_area) && !shown(a, R.id.posts_details_share_rl));
        assertFalse(shown(a, R.id.iv_sequence) || shown(a, R.id.points_reward_rl) || shown(a, R.id.points_trade_rl));
        // A reply added after the screen opened shows only after reloadPost, and the count has to
        // be awaited because the reload runs off the main thread.
        server.addReply(id, "3", "now");
        a.reloadPost();
        TextView count = a.findViewById(R.id.tv_comment_count);
        await(() -> text(count).endsWith("2)"));
        assertEquals("Comments(2)", text(count));
        a.findViewById(R.id.tv_start_date).performClick();
        // While logged out, booking sends the user to the login screen before any other check.
        assertEquals("com.eltevio.dgc.activity.LoginActivitynullnull", started(a));
        login("2");
        a.findViewById(R.id.tv_start_date).performClick();
        assertEquals(a.getString(R.string.oc_date_refuse_myself), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.iv_ask_date).performClick();
        assertEquals(a.getString(R.string.oc_tip_not_contact_myself), ShadowToast.getTextOfLatestToast());
        // User 6 is not the author, so booking reaches the payment check, and asking opens the
        // chat with the author's uid 2.
        login("6");
        a.findViewById(R.id.tv_start_date).performClick();
        assertEquals(a.getString(R.string.unpaid), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.iv_ask_date).performClick();
        assertEquals("com.eltevio.dgc.fragment.chat.FriendMsgActivity2null", started(a));
        // The paid flag is switched off right after the click so that later clicks and tests see
        // the unpaid state; the expected order number is read from Billing.lastOrderSn.
        Billing.setPaidForTests(true);
        a.findViewById(R.id.tv_start_date).performClick();
        Billing.setPaidForTests(false);
        assertEquals("com.eltevio.dgc.channel.date.PayDateSuccessActivitynull" + Billing.lastOrderSn, started(a));
        // A pay event posted on the bus opens the success screen with that event's order number,
        // which shows the screen is still registered.
        EventBus.getDefault().post(new DatePayEvent("SN1", "x"));
        assertEquals("com.eltevio.dgc.channel.date.PayDateSuccessActivitynullSN1", started(a));
    }

    @Test
    public void goodsPostsSellFromTheBuyDialog() {
        login("6");
        LbbsPostViewActivity none = open(intent(newPost(DATE + ",\"k_status\":512,\"post_num\":0}")));
        // With post_num 0 the booking button is disabled, while post_num 2 lets the click open the
        // buy BottomDialog.
        assertFalse(none.findViewById(R.id.tv_start_date).isEnabled());
        LbbsPostViewActivity a = open(intent(newPost(DATE + ",\"k_status\":512,\"post_num\":2}")));
        a.findViewById(R.id.tv_start_date).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void paidReviewAndOtherPostsChooseTheirBox() {
        login("6");
        String paid = newPost("{\"subject\":\"p\",\"uid\":\"2\",\"k_status\":32,\"content\":\"full\",\"content_simple\":\"teaser\"}");
        LbbsPostViewActivity buyer = open(intent(paid));
        assertTrue(shown(buyer, R.id.points_trade_rl) && !shown(buyer, R.id.points_reward_rl));
        // A buyer who is not the author is given content_simple rather than content.
        assertEquals("teaser", buyer.postsInfo.getContent());
        login("2");
        LbbsPostViewActivity author = open(intent(paid));
        ((android.view.ViewGroup) author.findViewById(R.id.points_reward_rl)).getChildAt(1).performClick();
        // The reward box's second child starts RewardActivity for result with code 68, passing the
        // post id and the author uid as extras; the returned msg and exp are then shown together
        // in one toast.
        ShadowActivity.IntentForResult reward = shadowOf(author).getNextStartedActivityForResult();
        assertEquals(68, reward.requestCode);
        assertEquals(RewardActivity.class.getName() + paid + "2", reward.intent.getComponent().getClassName()
                + reward.intent.getStringExtra("post_id") + reward.intent.getStringExtra("uid"));
        shadowOf(author).receiveResult(reward.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("msg", "Done").putExtra("exp", 7));
        assertTrue(text((TextView) ShadowToast.getLatestToast().getView()).contains("Done +7 exp"));
        String review = newPost("{\"subject\":\"r\",\"uid\":\"2\",\"k_status\":128,\"auth_status\":\"pending\"}");
        LbbsPostViewActivity a = open(intent(review).putExtra("privacy_flag", 1));
        assertTrue(shown(a, R.id.points_review_rl) && !shown(a, R.id.points_reward_rl));
        assertTrue(a.getFragmentManager().findFragmentByTag("TipDialog") != null);
        ((android.view.ViewGroup) a.findViewById(R.id.points_review_rl)).getChildAt(1).performClick();
        // Clicking the review box's second child updates the post on the server, which is polled
        // until auth_status reads "1".
        await(() -> "1".equals(server.post(review).get("auth_status").getAsString()));
    }

    @Test
    public void theLifecycle() {
        org.robolectric.android.controller.ActivityController<LbbsPostViewActivity> c =
                start(intent(newPost("{\"subject\":\"h\",\"post_view\":\"hlink\",\"content\":\"<p>hi</p>\"}")));
        LbbsPostViewActivity a = c.get();
        await(() -> SuperLinkRL.webViews.size() == 1);
        // This controller is also in the base class list, but destroyScreens skips it because it
        // is already destroyed.
        c.pause().resume().pause().stop().destroy();
        assertTrue(SuperLinkRL.webViews.isEmpty());
        assertFalse(EventBus.getDefault().isRegistered(a));
    }
}
