/*
 * Receives the share URL and opens the share dialog with the type, install and simple values fixed
 * when the share began. Any error, including a refused reply turned into an exception, shows
 * share_failed.
 */
package selnotia.lbbs;

import android.widget.Toast;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;

import selnotia.fight.R;

class ShareUrlSubscriber extends LbbsRequestBaseActivity.Callback<String> {
    private final LbbsPostViewActivity activity;
    private final String type;
    private final boolean install;
    private final boolean simple;

    ShareUrlSubscriber(LbbsPostViewActivity activity, String type, boolean install, boolean simple) {
        this.activity = activity;
        this.type = type;
        this.install = install;
        this.simple = simple;
    }

    @Override
    public void onNext(String url) {
        activity.showShareDialog(type, install, simple, url);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        Toast.makeText(activity, R.string.share_failed, Toast.LENGTH_SHORT).show();
    }
}
