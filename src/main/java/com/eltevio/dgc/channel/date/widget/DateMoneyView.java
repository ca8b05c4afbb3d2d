/*
 * Shows a price as a fixed ¥ sign followed by an amount. The two texts are bottom-aligned so that
 * a sign restyled smaller lines up with the bottom of the amount.
 */
package com.eltevio.dgc.channel.date.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A price: a small currency sign before the amount. */
public class DateMoneyView extends LinearLayout {
    private final TextView signView;
    private final TextView amountView;

    public DateMoneyView(Context context) {
        this(context, null);
    }

    public DateMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        signView = new TextView(context);
        signView.setText("¥");
        addView(signView);
        amountView = new TextView(context);
        amountView.setText("0");
        addView(amountView);
    }

    public void setSmallTextSize(int styleRes) {
        // Restyles only the sign; TextView.setTextAppearance(int) needs API level 23.
        signView.setTextAppearance(styleRes);
    }

    public void setText(String value) {
        // null shows "0", the same as the initial text; any other value, even an empty one, shows
        // as given.
        amountView.setText(value == null ? "0" : value);
    }
}
