/*
 * Formats epoch milliseconds as year-month-day hours:minutes in the default time zone, with US
 * locale digits.
 */
package selnotia.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }
}
