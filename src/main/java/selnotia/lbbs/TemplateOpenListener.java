/*
 * Confirm button of the template dialog: it calls setKindPostTemp with the app kind, the user id,
 * the post's kind and the post id. The answer goes to a plain ResultCallback, which adds no step
 * on success.
 */
package selnotia.lbbs;

import android.content.DialogInterface;

import com.eltevio.dgc.util.prefs.SettingsManager;
import com.eltevio.net.ApiFactory;
import com.eltevio.net.SchedulerTransformer;

import selnotia.fight.R;

class TemplateOpenListener implements DialogInterface.OnClickListener {
    private final LbbsPostViewActivity activity;

    TemplateOpenListener(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiFactory.getPostApi().setKindPostTemp(activity.getString(R.string.ibg_kind), SettingsManager.getInstance().getUid(),
                activity.postsInfo.getKind_id(), activity.postsInfo.getPost_id())
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new ResultCallback(activity));
    }
}
