/*
 * Robolectric tests of the post view's comment flow against the fake server. They cover who may
 * open the comment box, how a sent comment or sub-reply shows, attaching chosen photos, and
 * closing the box. The helpers build a post with one reply and drive the comment control through
 * its child views.
 */
package selnotia.lbbs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.activity.LoginActivity;
import com.eltevio.dgc.activity.PhotoChooserActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import selnotia.fight.R;

public class CommentTest extends PostViewTestBase {
    private static LbbsPostViewActivity openWithReply() {
        String id = newPost("{\"subject\":\"talk\",\"uid\":\"2\"}");
        server.addReply(id, "1", "first");
        return open(intent(id));
    }

    /**
     * Child 0 of the comment control is the text input and child 3 is the send button; these tests
     * rely on that layout order.
     */
    private static void send(LbbsPostViewActivity a, String text) {
        EditText input = (EditText) a.commentControl.getChildAt(0);
        input.setText(text);
        shadowOf(a).setCurrentFocus(input); // Robolectric keeps focus for getCurrentFocus itself
        a.commentControl.getChildAt(3).performClick();
    }

    @Test
    public void entryPointsNeedASessionAndOpenComments() {
        LbbsPostViewActivity a = open(intent("1"));
        // Without a session, the post's reply bar opens the login screen instead of the box.
        a.findViewById(R.id.posted_rl).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        login("4");
        LbbsPostViewActivity closed = open(intent(newPost("{\"subject\":\"shut\",\"flag\":64}")));
        closed.headerView.findViewById(R.id.tv_comment).performClick();
        assertEquals(a.getString(R.string.xn_cur_no_allow_comment), ShadowToast.getTextOfLatestToast());
        // Clicking a reply on a closed post must not open the box either.
        closed.onReplyClick(new LbbsPostReplyInfo());
        assertEquals(View.GONE, closed.commentControl.getVisibility());
        a.findViewById(R.id.posted_rl).performClick();
        assertEquals(View.VISIBLE, a.commentControl.getVisibility());
        // Level 1 means a comment on the post itself; level 2 means a comment on a reply.
        assertEquals(1, a.commentControl.getReplyLevel());
    }

    @Test
    public void aSentCommentShowsWithItsPointsAndOnlyOneIsInFlight() {
        login("4");
        LbbsPostViewActivity a = openWithReply();
        a.showCommentBox();
        send(a, "a<b");
        // A second send while the first is still in flight is refused with the oc_post_ing toast.
        a.onCommentSend("again", "", 0);
        assertEquals(a.getString(R.string.oc_post_ing), ShadowToast.getTextOfLatestToast());
        await(() -> a.idle);
        // The server receives the text HTML-escaped, so a<b is stored as a&lt;b.
        assertEquals("a&lt;b", server.last("lbbs/new_reply_plus").get("content"));
        // The success toast reports the experience and points the server granted.
        assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString().contains("+5 exp +2 points"));
        assertEquals(View.GONE, a.commentControl.getVisibility());
        // In ascending order the new comment goes after the existing reply, at index 1.
        assertEquals("a&lt;b", a.replies.get(1).content);
        a.descOrder = true;
        a.showCommentBox();
        // With descOrder set, the next comment is inserted at the top instead.
        send(a, "newest");
        await(() -> a.idle);
        assertEquals("newest", a.replies.get(0).content);
        // Closing the post on the server (flag 64) makes the next send fail, and the local list
        // keeps its three replies.
        server.post(a.postsInfo.getPost_id()).addProperty("flag", 64);
        a.commentControl.showForPost(null);
        send(a, "late");
        await(() -> a.idle);
        assertEquals(a.getString(R.string.action_failed, "comments are closed"), ShadowToast.getTextOfLatestToast());
        assertEquals(3, a.replies.size());
    }

    @Test
    public void aCommentOnAReplyShowsUnderIt() {
        login("4");
        LbbsPostViewActivity a = openWithReply();
        a.onReplyClick(a.replies.get(0));
        assertEquals(2, a.commentControl.getReplyLevel());
        send(a, "red ring & a tag");
        await(() -> !a.replies.get(0).subReplies.isEmpty());
        ViewGroup row = (ViewGroup) a.adapter.getView(0, null, a.listView);
        // A sub-reply row shows the sender's name, a colon and the raw text, with no escaping.
        assertEquals("user4: red ring & a tag", text((TextView) row.getChildAt(3)));
        assertEquals(a.replies.get(0).replyId, server.last("lbbs/post_sub_reply").get("reply_id"));
    }

    @Test
    public void chosenPhotosGoOutWithTheNextComment() throws Exception {
        login("4");
        LbbsPostViewActivity a = openWithReply();
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), new byte[] {9, 8, 7});
        List<String> photos = new ArrayList<>(List.of(photo.getPath()));
        a.showCommentBox();
        a.commentControl.getChildAt(1).performClick();
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        // The photo button starts the chooser with request code 2; the class name and the code are
        // joined into one string so both are compared at once.
        assertEquals(PhotoChooserActivity.class.getName() + 2, chooser.intent.getComponent().getClassName() + chooser.requestCode);
        shadowOf(a).receiveResult(chooser.intent, 99, new Intent().putExtra("chosen_photos_data", (ArrayList<String>) photos));
        send(a, "look");
        // The photo is uploaded first, and its [img:id] tag goes into the comment text sent to the
        // server.
        await(() -> server.last("lbbs/new_reply_plus") != null && server.last("lbbs/new_reply_plus").get("content").startsWith("look"));
        String content = server.last("lbbs/new_reply_plus").get("content");
        String imgId = content.replaceAll("(?s).*\\[img:(\\d+)\\].*", "$1");
        // The image stored under that id must be the three bytes written to the photo.
        assertEquals(3, server.image(imgId).length);
        await(() -> a.replies.size() == 2);
        // Child 1 of the reply row is its body; an ImageView at body child 1 shows the attached
        // image.
        ViewGroup body = (ViewGroup) ((ViewGroup) a.adapter.getView(1, null, a.listView)).getChildAt(1);
        assertTrue(body.getChildAt(1) instanceof ImageView);
    }

    @Test
    public void aTouchScrollOrBackClosesTheBox() {
        login("4");
        LbbsPostViewActivity a = open(intent("1"));
        a.showCommentBox();
        // A touch scroll on the list hides the box.
        a.onScrollStateChanged(a.listView, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertEquals(View.GONE, a.commentControl.getVisibility());
        a.showCommentBox();
        a.onBackPressed();
        assertEquals(View.GONE, a.commentControl.getVisibility());
        // The first back press only closes the box; the second one finishes the activity.
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
