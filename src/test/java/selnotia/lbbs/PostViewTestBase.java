/*
 * Shared setup for the post screen tests: one server per JVM, whose base URL is written into
 * app_settings before every test. Helpers log in, add posts, build intents, start screens and
 * wait. Screens started here are remembered and torn down after each test. await is the single way
 * the tests sync with background requests: it drains the main looper and polls.
 */
package selnotia.lbbs;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import forum.ForumServer;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The post view in Robolectric against the forum server stand-in, seeded from stubs/forum/seed.json. */
@RunWith(RobolectricTestRunner.class)
public abstract class PostViewTestBase {
    /**
     * Static, so every test class shares one server and its data; posts added by one test stay
     * visible to later tests.
     */
    protected static ForumServer server;

    @BeforeClass
    public static void startServer() {
        // @BeforeClass runs for every subclass, so the null check keeps the server to one start
        // per JVM.
        if (server == null) {
            server = ForumServer.startWithSeed();
        }
    }

    @Before
    public void pointAtServer() {
        settings().putString("api_base_url", server.baseUrl()).commit();
    }

    /**
     * Returns an editor, and callers must commit for the change to be seen.
     */
    static android.content.SharedPreferences.Editor settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit();
    }

    protected static void login(String uid) {
        // login("6") stores session_id "s6", uid "6" and user_name "user6".
        settings().putString("session_id", "s" + uid).putString("uid", uid).putString("user_name", "user" + uid).commit();
    }

    /** A new post on the server, from JSON fields over the defaults; returns its id. */
    static String newPost(String json) {
        return server.addPost(new com.google.gson.JsonParser().parse(json).getAsJsonObject()).get("post_id").getAsString();
    }

    static Intent intent(String postId) {
        // A null postId is still put as an extra, which is how tests open the screen with no id.
        return new Intent(RuntimeEnvironment.getApplication(), LbbsPostViewActivity.class).putExtra("post_id", postId);
    }

    static ActivityController<LbbsPostViewActivity> start(Intent intent) {
        // setup brings the screen up to resumed and visible before returning.
        ActivityController<LbbsPostViewActivity> controller = Robolectric.buildActivity(LbbsPostViewActivity.class, intent).setup();
        started.add(controller);
        return controller;
    }

    private static final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    /** Destroys the screens a test opened, so that none stays registered for the next test's events. */
    @org.junit.After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            // Skips screens a test already destroyed itself, so none is destroyed twice.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    static LbbsPostViewActivity open(Intent intent) {
        LbbsPostViewActivity a = start(intent).get();
        // The screen counts as ready once replies is set and the subject is non-empty, so a post
        // with an empty subject would time out here.
        await(() -> a.replies != null && a.subjectView.getText().length() > 0);
        return a;
    }

    /** Runs the main looper until the condition holds (requests run on background threads). */
    static void await(BooleanSupplier condition) {
        // Each round idles the main looper so that posted callbacks run, then tests the condition.
        // The 20 ms sleep lets background threads make progress, and after 10 seconds the wait
        // fails with "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static String text(TextView view) {
        return view.getText().toString();
    }
}
