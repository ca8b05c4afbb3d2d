/*
 * Opens the post view from a launch intent or a re-delivered intent. onCreate and onNewIntent both
 * pass their intent to openPost. openPost starts LbbsPostViewActivity only when the
 * START_POSTS_DETAILS_ACTIVITY flag is true.
 */
package com.eltevio.dgc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import selnotia.lbbs.LbbsPostViewActivity;

/** The main screen; started with START_POSTS_DETAILS_ACTIVITY it opens the post view for post_id. */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openPost(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to an instance that already exists also reach openPost, so a second
        // request opens its post too.
        openPost(intent);
    }

    private void openPost(Intent intent) {
        if (intent.getBooleanExtra("START_POSTS_DETAILS_ACTIVITY", false)) {
            Intent post = new Intent(this, LbbsPostViewActivity.class);
            // A missing post_id extra is passed on as null.
            post.putExtra("post_id", intent.getStringExtra("post_id"));
            startActivity(post);
        }
    }
}
