/*
 * A footer holding one centered TextView whose text switches between the load_loading and
 * load_more strings; showComplete switches back to load_more.
 */
package selnotia.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import selnotia.fight.R;

/** The reply list's footer: shows loading, or offers to load more. */
public class LoadingStatusLayout extends LinearLayout {
    private TextView textView;

    public LoadingStatusLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels: density 2.0 gives 24, and density 1.33 gives 15 after
        // truncation.
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(p, p, p, p);
        textView.setText(R.string.load_more);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void showLoading() {
        textView.setText(R.string.load_loading);
    }

    public void showComplete() {
        textView.setText(R.string.load_more);
    }
}
