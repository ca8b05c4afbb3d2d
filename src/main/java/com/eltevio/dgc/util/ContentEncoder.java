package com.eltevio.dgc.util;

/** Encodes reply text for the server's HTML content format; [img:ID] tags pass through. */
public class ContentEncoder {
    public static String encode(String content) {
        if (content == null) {
            return "";
        }
        return content.trim().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
