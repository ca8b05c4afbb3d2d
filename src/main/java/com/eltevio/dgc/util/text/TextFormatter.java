package com.eltevio.dgc.util.text;

import com.eltevio.dgc.MainApplication;

import selnotia.fight.R;

/** Replaces the [kind] token with the app's word for a channel. */
public class TextFormatter {
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("[kind]", MainApplication.getAppContext().getString(R.string.kind_word));
    }
}
