package com.eltevio.dgc.widget.custom;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import selnotia.fight.R;

/** A toast that tells the user the experience and points just earned. */
public class PointsTipView extends TextView {
    private final Activity act;

    public PointsTipView(Activity act, View anchor) {
        super(act);
        this.act = act;
        int p = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(p, p, p, p);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xcc000000);
    }

    public void show(String text, int exp, int point) {
        setText(act.getString(R.string.points_tip, text, exp, point));
        Toast toast = new Toast(act);
        toast.setView(this);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }
}
