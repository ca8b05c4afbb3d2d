/*
 * Runs when the delete dialog's confirm button is pressed. It sends a delete request for the
 * current post as the logged-in user. The screen closes only from the callback's onDone, so it
 * stays open until ResultCallback calls that method.
 */
package selnotia.lbbs;

import android.app.Activity;
import android.content.DialogInterface;

import com.eltevio.dgc.util.prefs.SettingsManager;
import com.eltevio.net.ApiFactory;
import com.eltevio.net.SchedulerTransformer;

/** Confirms the delete: deletes the post and closes the screen with RESULT_OK. */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final LbbsPostViewActivity activity;

    DeleteConfirmListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the post id from postsInfo and the current user's uid from SettingsManager.
        ApiFactory.getPostApi().deletePost(activity.postsInfo.getPost_id(), SettingsManager.getInstance().getUid())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new ResultCallback(activity) {
                    @Override
                    void onDone() {
                        // The result is set before finish, so the calling screen receives
                        // RESULT_OK.
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                });
    }
}
