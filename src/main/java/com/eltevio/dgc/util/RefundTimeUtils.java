package com.eltevio.dgc.util;

import com.eltevio.dgc.MainApplication;

import selnotia.fight.R;

public class RefundTimeUtils {
    public static String format(int days) {
        return days <= 0 ? "" : MainApplication.getAppContext().getString(R.string.refund_time, days);
    }
}
