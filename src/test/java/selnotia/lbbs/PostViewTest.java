/*
 * Robolectric tests of how the post screen finds and shows its post: every intent form that
 * carries a post id, the header views, an app link, a new intent and a reload. Each test opens the
 * screen through PostViewTestBase and judges the result mostly by the subject text, since seeded
 * post 2 shows "A quiet post".
 */
package selnotia.lbbs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.eltevio.dgc.MainActivity;
import com.eltevio.dgc.entity.ActsInfo;
import com.eltevio.dgc.entity.AudioInfo;
import com.eltevio.dgc.entity.MainImgsInfo;
import com.eltevio.dgc.entity.api.PostsSimpleInfo;

import java.io.Serializable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import selnotia.fight.R;

public class PostViewTest extends PostViewTestBase {
    /**
     * The post_id extra is null here, so the screen has to take the id from the object stored
     * under key, which is 2 in every case.
     */
    private static Intent page(String page, String key, Serializable extra) {
        return intent(null).putExtra("page", page).putExtra(key, extra);
    }

    @Test
    public void opensThePostFromEveryEntryOfTheIntent() {
        AudioInfo audio = new AudioInfo();
        audio.setPost_id("2");
        PostsSimpleInfo simple = new PostsSimpleInfo();
        simple.setPost_id("2");
        MainImgsInfo images = new MainImgsInfo();
        images.setPost_id("2");
        ActsInfo acts = new ActsInfo();
        acts.setPost_id("2");
        Intent[] intents = {page("audio_page", "audioInfo", audio), page("hotInfo_page", "hotInfo", simple),
            page("simpleInfo_page", "simpleInfo", simple).putExtra("kind_id", "1"), page("imagesInfo_page", "mainImgsInfo", images),
            page("acts_page", "acts_info", acts), intent("2").putExtra("page", "inbox_me"), intent("2")};
        for (Intent intent : intents) {
            assertEquals("A quiet post", text(open(intent).subjectView));
        }
        // posted_page with exp 4 shows a reward toast once; binding again, here with an empty map,
        // must not show it a second time.
        LbbsPostViewActivity posted = open(intent("2").putExtra("page", "posted_page").putExtra("exp", 4).putExtra("point", 3));
        assertTrue(((TextView) ShadowToast.getLatestToast().getView()).getText().toString().contains("+4"));
        ShadowToast.reset();
        posted.bindPost(new java.util.HashMap<>());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void headerShowsThePost() {
        login("5");
        // Records an act for user 5 on post 1 through the API and blocks until it returns, so it
        // exists before the screen loads; the last assertion expects the collected label.
        com.eltevio.net.ApiFactory.getPostApi().addBbsAct("1", "5", "2", 1, "", 1).toBlocking().single();
        LbbsPostViewActivity a = open(intent("1"));
        android.view.ViewGroup labels = a.headerView.findViewById(R.id.flowlayout);
        String shown = "";
        for (int i = 0; i < labels.getChildCount(); i++) {
            shown += "[" + text((TextView) labels.getChildAt(i)) + "]";
        }
        // The labels are read left to right from the flow layout, each wrapped in brackets for the
        // comparison.
        assertEquals("[Bob][Author][Founder][Lv3]", shown);
        assertEquals("General", text(a.channelNameView));
        assertTrue(text(a.browseNumView).matches("\\d+ views"));
        assertEquals("13", text((TextView) a.findViewById(R.id.tv_message_count)));
        assertEquals("101", a.imageItems.get(0).getImageId());
        assertEquals(a.getString(R.string.is_collect), text(a.collectDateView));
    }

    @Test
    public void withoutPostIdTheTipShowsAndTheScreenCloses() {
        // Uses start rather than open, because open would wait for a subject that never loads.
        LbbsPostViewActivity a = start(intent(null)).get();
        assertEquals(a.getString(R.string.oc_comm_posts_id_error_hint), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void appLinkGoesThroughMainActivity() {
        // A custom-scheme link with no post_id extra makes the screen finish and forward the
        // path's id 123 to MainActivity, which passes it on to the next screen.
        Intent link = intent(null).setAction(Intent.ACTION_VIEW).setData(Uri.parse("selnotiafight://post/123"));
        LbbsPostViewActivity a = start(link).get();
        assertTrue(a.isFinishing());
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("123", main.getStringExtra("post_id"));
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("123", shadowOf(m).getNextStartedActivity().getStringExtra("post_id"));
        // An https link still shows post 2, so a post_id extra is used ahead of the link's path.
        Intent web = intent("2").setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://example.org/123"));
        assertEquals("A quiet post", text(open(web).subjectView));
    }

    @Test
    public void newIntentLoadsThatPost() {
        LbbsPostViewActivity a = open(intent("1"));
        a.onNewIntent(intent("2"));
        await(() -> "A quiet post".equals(text(a.subjectView)));
        assertEquals(View.VISIBLE, a.headerView.getVisibility());
        // Post 1 had image 101, so the empty list shows the old images were cleared rather than
        // kept.
        assertTrue(a.imageItems.isEmpty());
    }

    @Test
    public void aReloadedAudioPostShowsOneAudioRow() {
        String id = newPost("{\"subject\":\"a\",\"xid\":7,\"xlen\":3}");
        LbbsPostViewActivity a = open(intent(id));
        server.post(id).addProperty("subject", "b");
        a.reloadPost();
        await(() -> "b".equals(text(a.subjectView)));
        // A single audio row after the reload shows that reloading replaces the row made on the
        // first load instead of adding another.
        assertEquals(1, ((android.view.ViewGroup) a.headerView.findViewById(R.id.dynamic_view)).getChildCount());
    }
}
