package com.eltevio.dgc.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.activity.RewardActivity;
import com.eltevio.dgc.entity.api.PostsDetailsApi;

import selnotia.fight.R;

/** The reward box: a praise toggle (the screen handles its clicks) and Reward, which opens the reward screen. */
public class RewardLayout extends LinearLayout {
    private final TextView praiseView;
    private PostsDetailsApi post;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        praiseView = new TextView(context);
        Button reward = new Button(context);
        reward.setText(R.string.pay_reward);
        reward.setOnClickListener(v -> {
            if (post != null) {
                ((Activity) context).startActivityForResult(new Intent(context, RewardActivity.class)
                        .putExtra("post_id", post.getPost_id()).putExtra("kind", post.getKind()).putExtra("uid", post.getUid()), 68);
            }
        });
        addView(praiseView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(reward);
    }

    public TextView getPraiseView() {
        return praiseView;
    }

    public void setPreClickData(PostsDetailsApi post) {
        this.post = post;
        praiseView.setText(getContext().getString(post.isPraised() ? R.string.praised : R.string.praise)
                + " (" + post.getPraise_num() + ")");
        praiseView.setSelected(post.isPraised());
    }
}
