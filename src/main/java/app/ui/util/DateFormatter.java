/*
 * Formats epoch milliseconds with the pattern "yyyy MM-dd HH:mm" in the default time zone,
 * building a new formatter on each call.
 */
package app.ui.util;

import java.text.SimpleDateFormat;

public class DateFormatter {
    public static String formatDate(long timeMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy MM-dd HH:mm");
        return sdf.format(timeMillis);
    }
}
