/*
 * A full-width white popup with a share row on top and a vertical list beneath it. Callers fill
 * the row with setShareItems and the list with setMoreItems, and set a listener for each. Every
 * entry is built by item, which dismisses the popup and reports the entry's index and label to the
 * matching listener. The listener is read at click time, so it may be set before or after the
 * items.
 */
package selnotia.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltevio.dgc.entity.ItemEntity;

import java.util.List;
import java.util.Map;

/** The post menu below the title: a row of share targets and, in mode 1, a list of more items. */
public class MenuPopupWindow extends PopupWindow {
    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, String name);
    }

    private final Activity activity;
    /**
     * Mode 3 keeps the more list empty; no other mode value changes behaviour.
     */
    private final int mode;
    private final LinearLayout shareRow;
    private final LinearLayout moreList;
    private final int dp;
    private OnMenuItemClickListener shareListener;
    private OnMenuItemClickListener moreListener;

    public MenuPopupWindow(Activity activity, int mode) {
        super(activity);
        this.activity = activity;
        this.mode = mode;
        // The density is truncated to an int, so 1.5 becomes 1 and 2.75 becomes 2; every size
        // below scales by this whole number.
        dp = (int) activity.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        shareRow = new LinearLayout(activity);
        content.addView(shareRow);
        moreList = new LinearLayout(activity);
        moreList.setOrientation(LinearLayout.VERTICAL);
        content.addView(moreList);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public void setShareItems(List<ItemEntity> items) {
        shareRow.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            LinearLayout cell = item(items.get(i).getDrawableId(), items.get(i).getItemName(), i, true);
            cell.setOrientation(LinearLayout.VERTICAL);
            // Zero width with weight 1 gives each share cell an equal part of the row; for
            // example, four items get a quarter each.
            shareRow.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnShareItemClickListener(OnMenuItemClickListener l) {
        shareListener = l;
    }

    public void setMoreItems(Map<String, Integer> items) {
        moreList.removeAllViews();
        // The list is cleared before this check, so mode 3 also removes any items set earlier.
        if (mode == 3) {
            return;
        }
        int i = 0;
        for (Map.Entry<String, Integer> entry : items.entrySet()) {
            // Positions follow the map's iteration order, so the caller needs an ordered map for
            // positions to stay stable.
            moreList.addView(item(entry.getValue(), entry.getKey(), i++, false));
        }
    }

    public void setOnMoreItemClickListener(OnMenuItemClickListener l) {
        moreListener = l;
    }

    public void showBelow(View anchor) {
        showAsDropDown(anchor);
    }

    /** An icon and its label; a click on either dismisses the menu, then tells the listener. */
    private LinearLayout item(int icon, final String name, final int position, final boolean share) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        row.setPadding(16 * dp, 8 * dp, 16 * dp, 8 * dp);
        ImageView image = new ImageView(activity);
        image.setImageResource(icon);
        row.addView(image, new LinearLayout.LayoutParams(32 * dp, 32 * dp));
        TextView label = new TextView(activity);
        label.setText(name);
        row.addView(label);
        View.OnClickListener click = v -> {
            // The popup is dismissed even when no listener is set.
            dismiss();
            // share decides which listener field is read; reading it here rather than when the
            // item is built lets listeners be set after the items.
            OnMenuItemClickListener l = share ? shareListener : moreListener;
            if (l != null) {
                l.onMenuItemClick(position, name);
            }
        };
        row.setOnClickListener(click);
        return row;
    }
}
