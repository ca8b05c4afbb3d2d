/*
 * Buy sheet built in code. setDetailApi stores the post and fills in the subject and price, and
 * setCancel supplies the dialog to close. Buy first dismisses that dialog and then, if a post is
 * set, starts PostPayService's getChannelOrder. Cancel only dismisses.
 */
package com.eltevio.dgc.channel.business;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.entity.api.PostsDetailsApi;
import com.eltevio.dgc.pay.service.PostPayService;
import com.eltevio.dgc.widget.common.BottomDialog;

import selnotia.fight.R;

/** The buy sheet of a goods post: subject, price, Buy and Cancel. */
public class BuyTipView extends LinearLayout {
    private final TextView subjectView;
    private final TextView priceView;
    private BottomDialog dialog;
    private PostsDetailsApi post;

    public BuyTipView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        subjectView = new TextView(context);
        priceView = new TextView(context);
        Button buy = new Button(context);
        buy.setText(R.string.buy_now);
        buy.setOnClickListener(v -> {
            // The sheet is dismissed first, so it closes even when no post is set.
            dismiss();
            if (post != null) {
                // The view's Context is cast to Activity, so the view must be created with an
                // activity context.
                new PostPayService((Activity) getContext()).getChannelOrder(post);
            }
        });
        Button cancel = new Button(context);
        cancel.setText(R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        addView(subjectView);
        addView(priceView);
        addView(buy);
        addView(cancel);
    }

    private void dismiss() {
        // Until setCancel is called there is no dialog, and both buttons leave the sheet open.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void setCancel(BottomDialog dialog) {
        this.dialog = dialog;
    }

    public void setDetailApi(PostsDetailsApi post) {
        this.post = post;
        subjectView.setText(post.getSubject());
        // pay_value is inserted into the price resource as the string it arrives as.
        priceView.setText(getContext().getString(R.string.price, post.getPay_value()));
    }
}
