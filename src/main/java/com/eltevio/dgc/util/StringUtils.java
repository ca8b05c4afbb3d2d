package com.eltevio.dgc.util;

public class StringUtils {
    /** Strips content tags such as [img:ID] and HTML tags, and collapses whitespace. */
    public static String filter(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("\\[[A-Za-z_]+:[^\\]]*\\]", "").replaceAll("<[^>]*>", "").replaceAll("\\s+", " ").trim();
    }
}
