package com.eltevio.dgc.util.share;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.eltevio.dgc.activity.basic.LbbsRequestBaseActivity;
import com.eltevio.dgc.entity.api.LevelPointsResultApi;
import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.util.prefs.SettingsManager;
import com.eltevio.dgc.widget.custom.PointsTipView;
import com.eltevio.net.ApiFactory;
import com.eltevio.net.SchedulerTransformer;

import java.util.HashMap;

import selnotia.fight.R;

/** The outcome of a share: a completed one earns the share reward, shown as a points tip. */
public class ShareCallback implements PlatformActionListener {
    private final LbbsRequestBaseActivity activity;

    public ShareCallback(LbbsRequestBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        PostsDetailsApi post = activity.postsInfo;
        ApiFactory.getPostApi().sharePost(SettingsManager.getInstance().getUid(), activity.getString(R.string.ibg_kind),
                post.getKind_id(), post.getPost_id(), post.getUid(), 1)
                .compose(SchedulerTransformer.applySchedulers())
                .subscribe(new LbbsRequestBaseActivity.Callback<LevelPointsResultApi>() {
                    @Override
                    public void onNext(LevelPointsResultApi reward) {
                        if (reward.isRet()) {
                            new PointsTipView(activity, activity.getWindow().getDecorView())
                                    .show(activity.getString(R.string.share_success), reward.getExp(), reward.getPoint());
                        }
                    }
                });
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        Toast.makeText(activity, R.string.share_failed, Toast.LENGTH_SHORT).show();
    }
}
