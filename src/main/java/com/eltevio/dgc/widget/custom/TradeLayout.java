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

/** The box on a paid post: its price and a Buy button. */
public class TradeLayout extends LinearLayout {
    private final TextView tipView;
    private PostsDetailsApi post;

    public TradeLayout(Context context) {
        this(context, null);
    }

    public TradeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tipView = new TextView(context);
        Button buy = new Button(context);
        buy.setText(R.string.buy_now);
        buy.setOnClickListener(v -> {
            if (post != null) {
                new PostPayService((Activity) getContext()).getChannelOrder(post);
            }
        });
        addView(tipView);
        addView(buy);
    }

    public void setPreClickData(PostsDetailsApi post) {
        this.post = post;
        tipView.setText(getContext().getString(R.string.trade_tip, post.getPay_value()));
    }
}
