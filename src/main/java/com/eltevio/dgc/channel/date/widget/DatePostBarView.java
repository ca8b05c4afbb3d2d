/*
 * A row of three equal-width cells, each created by addText: sales count, star score and refund
 * period. Each setter fills one cell, and the refund cell hides when its text is empty.
 */
package com.eltevio.dgc.channel.date.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import selnotia.fight.R;

/** The bar under a date or goods post: sales count, rating and refund period. */
public class DatePostBarView extends LinearLayout {
    private final TextView payView;
    private final TextView starView;
    private final TextView refundView;

    public DatePostBarView(Context context) {
        this(context, null);
    }

    public DatePostBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        payView = addText(context);
        starView = addText(context);
        refundView = addText(context);
    }

    private TextView addText(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 splits the row evenly. A GONE cell takes no share, so the other
        // two cells split the row between them.
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    public void setPayInfo(int num, int kStatus) {
        // A kStatus of exactly 512 selects the pay_count_goods wording and any other value selects
        // pay_count; num fills either string.
        payView.setText(getContext().getString(kStatus == 512 ? R.string.pay_count_goods : R.string.pay_count, num));
    }

    public void setStar(float score) {
        // Locale.US forces a dot and one decimal place: 4.0 shows as ★ 4.0, and 3.67 shows as ★
        // 3.7.
        starView.setText("★ " + String.format(Locale.US, "%.1f", score));
    }

    public void setRefundTime(String text) {
        refundView.setText(text);
        // Null or empty text sets the cell to GONE, which gives its width to the other cells.
        refundView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}
