/*
 * Each set bit among 1, 2, 4 and 64 adds one colored tag; all other bits are ignored.
 */
package selnotia.util;

/** Builds the HTML prefix that marks a post subject's flags. */
public class FlagHtmlUtils {
    public static String getFlagHtml(int flag) {
        StringBuilder sb = new StringBuilder();
        // The bits are independent and the tags come in a fixed order: flag 65 (1 + 64) yields Top
        // then Closed, and flag 0 yields an empty string.
        if ((flag & 1) != 0) sb.append("<font color='#fa6260'>[Top]</font>");
        if ((flag & 2) != 0) sb.append("<font color='#ff7900'>[Essence]</font>");
        if ((flag & 4) != 0) sb.append("<font color='#ff3300'>[Hot]</font>");
        if ((flag & 64) != 0) sb.append("<font color='#787878'>[Closed]</font>");
        return sb.toString();
    }
}
