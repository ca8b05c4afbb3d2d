/*
 * Always reports one row, which shows the empty-reply hint as a centred TextView. A new view is
 * built on every call and convertView is ignored. getItem returns null because the adapter holds
 * no data.
 */
package com.eltevio.dgc.adapter.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import selnotia.fight.R;

/** A one-row adapter for an empty reply list that invites the first comment. */
public class EmptyListAdapter extends BaseAdapter {
    private final Context context;

    public EmptyListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = new TextView(context);
        view.setText(R.string.reply_empty_hint);
        view.setGravity(Gravity.CENTER);
        // Converts 24dp to pixels. Density 2.0 gives 48, and 1.33 gives 31.92, which the cast
        // truncates to 31.
        int p = (int) (24 * context.getResources().getDisplayMetrics().density);
        view.setPadding(p, p, p, p);
        return view;
    }
}
