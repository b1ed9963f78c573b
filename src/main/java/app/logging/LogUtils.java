/*
 * Stateless static helpers for building log text, callable from any thread.
 */
package app.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class LogUtils {

    /**
     * Returns the argument, so it can be checked and assigned in one step.
     */
    public static <T> T requireNonNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    /**
     * Never null: a null object gives "null".
     */
    public static String formatObject(Object object) {
        return String.valueOf(object);
    }

    public static String stackTraceOf(Throwable t) {
        StringWriter writer = new StringWriter();
        // printStackTrace writes the trace and its causes into the StringWriter, so the returned
        // string matches what would go to stderr.
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static boolean isNullOrEmpty(String text) {
        // A string of only spaces has a length above zero and counts as not empty.
        return text == null || text.length() == 0;
    }
}
