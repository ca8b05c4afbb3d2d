/*
 * A horizontal row of small text labels, one per flag code in the list handed to setFlag. Each
 * call clears the old labels and builds new ones, and hides the row when there is nothing to show.
 */
package com.eltevio.xiaonei.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltevio.dgc.util.LabelUtils;

import java.util.List;

/** A row of small labels for a post's flags: top, essence, hot, closed. */
public class OCPostsFlagLayout extends LinearLayout {
    public OCPostsFlagLayout(Context context) {
        this(context, null);
    }

    public OCPostsFlagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setFlag(List<Integer> flags) {
        removeAllViews();
        // A null or empty list hides the row; the old labels were already removed above.
        setVisibility(flags == null || flags.isEmpty() ? GONE : VISIBLE);
        if (flags == null) {
            return;
        }
        // 3 dp turned into pixels for the side padding; at density 2 that is 6 px.
        int p = (int) (3 * getResources().getDisplayMetrics().density);
        for (int flag : flags) {
            TextView label = new TextView(getContext());
            // Codes 1, 2 and 4 have their own text; any other code, 64 included, shows "Closed".
            label.setText(flag == 1 ? "Top" : flag == 2 ? "Essence" : flag == 4 ? "Hot" : "Closed");
            label.setTextSize(10);
            label.setTextColor(Color.WHITE);
            // Code 64 is grey and every other code is orange.
            label.setBackgroundColor(flag == 64 ? 0xff787878 : 0xffff7900);
            label.setPadding(p, 0, p, 0);
            addView(label, LabelUtils.getLayoutParams(getContext()));
        }
    }
}
