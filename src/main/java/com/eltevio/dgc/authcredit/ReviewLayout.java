/*
 * Review box for an authentication post. setPreClickData stores the post and shows its
 * auth_status. Approve and Reject each call auth_post with the post id, the ibg_kind string, the
 * current uid, a reason and a status code. On success the stored post and the label both take the
 * sent code. A failed result or an error shows a toast with the message. Clicks before
 * setPreClickData do nothing.
 */
package com.eltevio.dgc.authcredit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.entity.api.ResultApi;
import com.eltevio.dgc.util.prefs.SettingsManager;
import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.net.ApiFactory;
import com.eltevio.net.SchedulerTransformer;

import selnotia.fight.R;

/** The review box of an authentication post: its status, Approve and Reject. */
public class ReviewLayout extends LinearLayout {
    private final TextView statusView;
    private PostsDetailsApi post;

    public ReviewLayout(Context context) {
        this(context, null);
    }

    public ReviewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusView = new TextView(context);
        Button approve = new Button(context);
        approve.setText(R.string.review_approve);
        // Sends status "1" with an empty reason.
        approve.setOnClickListener(v -> review("", "1"));
        Button reject = new Button(context);
        reject.setText(R.string.review_reject);
        // Sends status "2" with the fixed reason "rejected".
        reject.setOnClickListener(v -> review("rejected", "2"));
        // Width 0 with weight 1 gives the status text all the space the two buttons leave.
        addView(statusView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(approve);
        addView(reject);
    }

    public void setPreClickData(PostsDetailsApi post) {
        this.post = post;
        // Shows the auth_status string exactly as it arrives.
        statusView.setText(post.getAuth_status());
    }

    private void review(String reason, final String status) {
        if (post == null) {
            return;
        }
        final Context ctx = getContext();
        ApiFactory.getApi().auth_post(post.getPost_id(), ctx.getString(R.string.ibg_kind),
                SettingsManager.getInstance().getUid(), reason, status)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new LbbsRequestBaseActivity.Callback<ResultApi>() {
                    @Override
                    public void onError(Throwable e) {
                        fail(e.getMessage());
                    }

                    @Override
                    public void onNext(ResultApi result) {
                        // Only ret true updates the post and the label; ret false is a failure and
                        // shows the server's msg.
                        if (result.isRet()) {
                            post.setAuth_status(status);
                            // The label now shows the sent code, not a translated status.
                            statusView.setText(status);
                            Toast.makeText(ctx, R.string.done, Toast.LENGTH_SHORT).show();
                        } else {
                            fail(result.getMsg());
                        }
                    }

                    private void fail(String msg) {
                        // Server failures and network errors share this toast, with the message
                        // formatted into action_failed.
                        Toast.makeText(ctx, ctx.getString(R.string.action_failed, msg), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
