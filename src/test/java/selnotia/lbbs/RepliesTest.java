/*
 * Robolectric tests of the reply list under the post: row contents, the empty state, paging,
 * order, clicks and reloads after login events. Tests read rows through the activity's adapter and
 * drive scrolling and clicks by calling the list callbacks directly. They then check the list
 * state and how many reply requests the server logged.
 */
package selnotia.lbbs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltevio.dgc.adapter.common.EmptyListAdapter;
import com.eltevio.dgc.entity.event.ArrivalEvent;
import com.eltevio.dgc.entity.event.LoginStatusEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import selnotia.fight.R;

public class RepliesTest extends PostViewTestBase {
    @Test
    public void firstPageShowsUnderThePost() {
        LbbsPostViewActivity a = open(intent("1"));
        // A row is read by child position: the author, a group whose first child holds the text,
        // the time, and the quoted reply.
        ViewGroup row = (ViewGroup) a.adapter.getView(0, null, a.listView);
        assertEquals("Alice", text((TextView) row.getChildAt(0)));
        assertEquals("Reply 1. Nice to be here.", text((TextView) ((ViewGroup) row.getChildAt(1)).getChildAt(0)));
        assertTrue(text((TextView) row.getChildAt(2)).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("Carol: Thanks, Alice!", text((TextView) row.getChildAt(3)));
        // Ten rows means the first page holds ten replies.
        assertEquals(10, a.adapter.getCount());
    }

    @Test
    public void aPostWithoutRepliesInvitesTheFirstComment() {
        login("3");
        LbbsPostViewActivity a = open(intent(newPost("{\"subject\":\"empty\"}")));
        assertTrue(((android.widget.HeaderViewListAdapter) a.listView.getAdapter()).getWrappedAdapter() instanceof EmptyListAdapter);
        // Position 0 is the header, so the comment box stays hidden; the first position after the
        // headers is the empty item, and clicking it opens the box.
        a.listView.performItemClick(null, 0, 0);
        assertEquals(View.GONE, a.commentControl.getVisibility());
        a.listView.performItemClick(null, a.listView.getHeaderViewsCount(), 0);
        assertEquals(View.VISIBLE, a.commentControl.getVisibility());
    }

    @Test
    public void nextPagesStartAfterTheLoadedRepliesAndStopAtAShortPage() {
        LbbsPostViewActivity a = open(intent("1"));
        int sent = server.count("lbbs/post_replys");
        // First item 5 plus 7 visible equals the total of 12, so the end is reached; together with
        // the direct loadMoreReplies call this must still send only one request.
        a.onScroll(a.listView, 5, 7, 12);
        a.loadMoreReplies();
        await(() -> a.replies.size() == 12);
        assertEquals(sent + 1, server.count("lbbs/post_replys"));
        // The next page begins at 10, the number of replies already loaded.
        assertEquals("10", server.last("lbbs/post_replys").get("begin"));
        // That page brought only 2 replies, fewer than a full page, so neither the loading view
        // nor scrolling to the end again (5 + 9 = 14) sends another request.
        a.loadingView.performClick();
        a.onScroll(a.listView, 5, 9, 14);
        assertEquals(sent + 1, server.count("lbbs/post_replys"));
    }

    @Test
    public void orderIconFlipsTheOrderAndLoadsFromTheFirstPage() {
        LbbsPostViewActivity a = open(intent("1"));
        a.headerView.findViewById(R.id.iv_sequence).performClick();
        assertEquals(a.getString(R.string.oc_posts_details_desc_replays), ShadowToast.getTextOfLatestToast());
        await(() -> a.replies != null && !a.loadingMore);
        // Reversing the order starts again at begin 0 from post_last_replys, with the newest
        // reply, Reply 12, first.
        assertEquals("0", server.last("lbbs/post_last_replys").get("begin"));
        assertTrue(a.replies.get(0).content.startsWith("Reply 12."));
        assertEquals(10, a.replies.size());
    }

    @Test
    public void authorMessageIconAndTitleDoubleTap() {
        LbbsPostViewActivity a = open(intent("1"));
        ((ViewGroup) a.adapter.getView(0, null, a.listView)).getChildAt(0).performClick();
        Intent personal = shadowOf(a).getNextStartedActivity();
        assertEquals("1", personal.getStringExtra("user_id"));
        assertEquals("Alice", personal.getStringExtra("name"));
        assertEquals("101", personal.getStringExtra("tx_id"));
        a.findViewById(R.id.rl_message).performClick();
        // The message icon selects the first reply, whose position equals the header count.
        assertEquals(a.listView.getHeaderViewsCount(), a.listView.getSelectedItemPosition());
        a.listView.setSelection(5);
        // Two clicks on the title return the list to position 0.
        a.titleLayout.getChildAt(1).performClick();
        a.titleLayout.getChildAt(1).performClick();
        assertEquals(0, a.listView.getSelectedItemPosition());
    }

    @Test
    public void aLoginChangeReloadsThePostAndItsFirstPageOnce() {
        LbbsPostViewActivity a = open(intent("1"));
        int images = a.imageItems.size();
        int details = server.count("lbbs/post_info2");
        int pages = server.count("lbbs/post_replys");
        EventBus.getDefault().post(new LoginStatusEvent());
        await(() -> a.replies != null && !a.loadingPosts && !a.loadingMore);
        EventBus.getDefault().post(new ArrivalEvent());
        await(() -> a.replies != null && !a.loadingPosts && !a.loadingMore);
        // Each event reloads the details and the first page once, so both counts rise by exactly
        // 2, and the reply and image lists are replaced rather than appended.
        assertEquals(details + 2, server.count("lbbs/post_info2"));
        assertEquals(pages + 2, server.count("lbbs/post_replys"));
        assertEquals(10, a.replies.size());
        assertEquals(images, a.imageItems.size());
    }
}
