/*
 * Base handler for sending a comment or a sub-reply; subclasses supply posted for a successful
 * result. Both paths reset activity.idle and close sendDialog, so sendDialog must be non-null
 * while a send is in flight.
 */
package selnotia.lbbs;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.fight.R;

/** The answer to a sent comment: frees the box for the next one; a refused or failed one says why. */
abstract class SendCallback<T extends ResultApi> extends LbbsRequestBaseActivity.Callback<T> {
    final LbbsPostViewActivity activity;

    SendCallback(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    abstract void posted(T result);

    @Override
    public void onNext(T result) {
        // idle is reset before anything else, so even if posted throws, a new send can still
        // start.
        activity.idle = true;
        activity.sendDialog.dismiss();
        if (result.isRet()) {
            posted(result);
        } else {
            activity.showTip(activity.getString(R.string.action_failed, result.getMsg()));
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.idle = true;
        activity.sendDialog.dismiss();
        activity.showTip(activity.getString(R.string.action_failed, e.getMessage()));
    }
}
