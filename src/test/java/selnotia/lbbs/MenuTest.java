/*
 * Robolectric tests of the post screen's more menu: which items each permission_level shows, and
 * what each item sends to the forum server or opens. items and pick read and click menu rows
 * through the popup's view tree. as sets the user, the permission level and the managed kind
 * before the post opens, so every check starts from a new screen with those settings in place.
 */
package selnotia.lbbs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MenuTest extends PostViewTestBase {
    /**
     * Opens the menu, then reads the label in the second child of each row of the popup's
     * second-child list; the result keeps the on-screen order.
     */
    private static List<String> items(LbbsPostViewActivity a) {
        a.showMoreMenu();
        List<String> labels = new ArrayList<>();
        ViewGroup list = (ViewGroup) ((ViewGroup) a.menuPop.getContentView()).getChildAt(1);
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(text((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)));
        }
        return labels;
    }

    /**
     * The menu is reopened through items, so this works after earlier picks closed it. The label
     * must be present: a missing one gives index -1, getChildAt returns null, and the click throws
     * a NullPointerException.
     */
    private static void pick(LbbsPostViewActivity a, String label) {
        int i = items(a).indexOf(label);
        ((ViewGroup) ((ViewGroup) a.menuPop.getContentView()).getChildAt(1)).getChildAt(i).performClick();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Settings are committed before open so the screen reads them when it is created;
     * managed_kind_ids is "2" in every test here.
     */
    private static LbbsPostViewActivity as(String uid, int level, String post) {
        login(uid);
        settings().putInt("permission_level", level).putString("managed_kind_ids", "2").commit();
        return open(intent(post));
    }

    @Test
    public void theMenuFollowsThePermissionLevel() {
        // Level -1 gets only the three common items and level 0 the full list; user 2 at level 3
        // gets Edit and Delete but no Report.
        assertEquals(List.of("Refresh", "Report", "Feedback"), items(as("5", -1, "1")));
        assertEquals(List.of("Top to hot", "Push", "Top in channel", "Set essence", "Set hot", "Set slide", "Stop comments",
                "Move", "Set as template", "Edit", "Delete", "Refresh", "Report", "Feedback"), items(as("5", 0, "1")));
        assertEquals(List.of("Set as template", "Refresh", "Report", "Feedback"), items(as("5", 1, "1")));
        assertEquals(List.of("Top in channel", "Set essence", "Set hot", "Stop comments", "Set as template", "Edit", "Delete",
                "Refresh", "Feedback"), items(as("2", 3, "1")));
    }

    @Test
    public void flagAndTopItemsFlipAndSend() {
        LbbsPostViewActivity a = as("5", 0, newPost("{\"subject\":\"s\",\"uid\":\"5\",\"img_id\":\"101\"}"));
        pick(a, "Stop comments");
        // The flag request runs off the main thread, so the test waits for both the logged request
        // and sendDialog.
        await(() -> server.count("lbbs/bbs_post_set_flag") == 1 && a.sendDialog != null);
        assertEquals("64", server.last("lbbs/bbs_post_set_flag").get("flag"));
        assertTrue(text(a.subjectView).startsWith("[Closed]"));
        pick(a, "Set essence");
        await(() -> "66".equals(server.last("lbbs/bbs_post_set_flag").get("flag")));
        pick(a, "Top to hot");
        // After Top to hot, topFlag is 1 and the same row reads Cancel top to hot.
        await(() -> a.topFlag == 1);
        assertTrue(items(a).contains("Cancel top to hot"));
        pick(a, "Set slide");
        await(() -> a.postsInfo.isSlide_post());
        assertEquals("3", server.last("lbbs/top_post_recommend_and_set").get("type"));
        // Seeded post 2 takes another path for Set slide: a confirmation dialog, then a screen
        // started for result with its post_id.
        LbbsPostViewActivity bare = as("5", 0, "2");
        pick(bare, "Set slide");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(bare).peekNextStartedActivityForResult() != null);
        assertEquals("2", shadowOf(bare).getNextStartedActivityForResult().intent.getStringExtra("post_id"));
    }

    @Test
    public void editRefreshAndDelete() {
        String id = newPost("{\"subject\":\"mine\",\"uid\":\"5\",\"k_status\":32}");
        LbbsPostViewActivity a = as("5", -1, id);
        pick(a, "Edit");
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(edit.getComponent().getClassName().endsWith("EditTradePostActivity"));
        // The post's k_status of 32 is passed on under the king_status extra.
        assertEquals(32, edit.getIntExtra("king_status", 0));
        // The count is taken before the edit result because that result starts a reload of its
        // own, awaited below; Refresh adds the second load, hence loads + 2.
        int loads = server.count("lbbs/post_info2");
        a.onActivityResult(89, 89, new Intent().putExtra("subject", "renamed"));
        assertEquals("renamed", text(a.subjectView));
        await(() -> !a.loadingPosts);
        pick(a, "Refresh");
        await(() -> server.count("lbbs/post_info2") == loads + 2 && !a.loadingPosts);
        pick(a, "Delete");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(a::isFinishing);
        // Deleting finishes the screen with RESULT_OK and removes the post from the server.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(null, server.post(id));
    }

    @Test
    public void moveTemplateBuyRecordReportAndPush() {
        server.addKind("4", "Paid", 32);
        LbbsPostViewActivity a = as("1", 0, newPost("{\"subject\":\"m\",\"uid\":\"2\",\"kind_id\":\"1\",\"k_status\":32}"));
        pick(a, "Move");
        await(() -> dialog() != null && dialog().isShowing());
        // The first list item is expected to be the Paid kind added above, so the post moves to
        // kind 4 and the channel name changes with it.
        shadowOf(dialog()).clickOnItem(0);
        await(() -> "4".equals(a.postsInfo.getKind_id()));
        assertEquals("Paid", text(a.channelNameView));
        pick(a, "Set as template");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.last("lbbs/bbs_kind_post_set_temp") != null);
        server.addPay(a.postsInfo.getPost_id(), "3", "9.9");
        pick(a, "Buy record");
        // The buy record dialog lists the payment added by addPay, starting with the buyer's name
        // and the amount 9.9.
        await(() -> shadowOf(dialog()).getMessage() != null && shadowOf(dialog()).getMessage().toString().startsWith("Carol  9.9"));
        pick(a, "Report");
        ((EditText) shadowOf(dialog()).getView()).setText("spam");
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.last("lbbs/bbs_act_add") != null && "spam".equals(server.last("lbbs/bbs_act_add").get("reason")));
        assertEquals("2", server.last("lbbs/bbs_act_add").get("act_kind"));
        pick(a, "Push");
        await(() -> server.last("im_push/post_im_push") != null);
        assertEquals(a.postsInfo.getPost_id(), server.last("im_push/post_im_push").get("post_id"));
        a.showMoreMenu();
        // Back while the menu is open only closes the menu, and the screen stays open.
        a.onBackPressed();
        assertFalse(a.menuPop.isShowing());
        assertFalse(a.isFinishing());
    }
}
