/*
 * Shared answer handler for post actions such as moving, topping or templating. It closes any open
 * send dialog, then either shows a done toast and runs onDone, or shows action_failed with the
 * server message or the exception message.
 */
package selnotia.lbbs;

import android.widget.Toast;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.api.ResultApi;

import selnotia.fight.R;

/** A post action's answer: a toast saying done or why not; onDone runs on success. */
class ResultCallback extends LbbsRequestBaseActivity.Callback<ResultApi> {
    final LbbsPostViewActivity activity;

    ResultCallback(LbbsPostViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Hook for subclasses; the base version does nothing, and it runs only after a result whose
     * ret is true.
     */
    void onDone() {
    }

    @Override
    public void onNext(ResultApi result) {
        if (activity.sendDialog != null) {
            activity.sendDialog.dismiss();
        }
        if (result.isRet()) {
            Toast.makeText(activity, R.string.done, Toast.LENGTH_SHORT).show();
            onDone();
        } else {
            failed(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        failed(e.getMessage());
    }

    private void failed(String why) {
        if (activity.sendDialog != null) {
            activity.sendDialog.dismiss();
        }
        Toast.makeText(activity, activity.getString(R.string.action_failed, why), Toast.LENGTH_SHORT).show();
    }
}
