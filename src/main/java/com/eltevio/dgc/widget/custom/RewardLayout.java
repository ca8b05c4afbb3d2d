package com.eltevio.dgc.widget.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.pay.service.PostPayService;

import selnotia.fight.R;

/** The reward box: a praise toggle (the screen handles its clicks) and a Reward button. */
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
                new PostPayService((Activity) getContext()).getChannelOrder(post);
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
