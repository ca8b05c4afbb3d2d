package com.eltevio.dgc.widget.custom;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/** The title bar: a back button, a centred title and a panel for right-hand buttons. */
public class OCTitleLayout extends LinearLayout {
    private TextView leftBtn;
    private TextView titleView;
    private LinearLayout rightLL;
    private long lastClick;

    public OCTitleLayout(Context context) {
        this(context, null);
    }

    public OCTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int h = (int) (48 * getResources().getDisplayMetrics().density + 0.5f);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(h);
        leftBtn = new TextView(context);
        leftBtn.setText("<");
        leftBtn.setTextSize(20);
        leftBtn.setGravity(Gravity.CENTER);
        addView(leftBtn, new LayoutParams(h, h));
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightLL = new LinearLayout(context);
        rightLL.setGravity(Gravity.CENTER);
        rightLL.setMinimumWidth(h);
        addView(rightLL, new LayoutParams(LayoutParams.WRAP_CONTENT, h));
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public LinearLayout getRightExpandLL() {
        return rightLL;
    }

    public View getLeftBtn() {
        return leftBtn;
    }

    /** Two clicks on the title within 400 ms scroll the list to the top. */
    public void setDoubleClickListener(final ListView list) {
        titleView.setOnClickListener(v -> {
            long now = SystemClock.uptimeMillis();
            if (lastClick != 0 && now - lastClick <= 400) {
                list.setSelection(0);
                lastClick = 0;
            } else {
                lastClick = now;
            }
        });
    }
}
