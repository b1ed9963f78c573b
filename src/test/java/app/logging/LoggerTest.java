/*
 * Checks that Logger messages reach the sinks planted in it. plantSink adds a sink that keeps only
 * messages at or above a given level and writes each one into lines as "level tag message". The
 * shared Logger.tree is replaced after each test by AppTestBase, so sinks do not carry over from
 * one test to the next.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.camera.cameraeveryday.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class LoggerTest extends AppTestBase {

    private final List<String> lines = new ArrayList<>();

    /**
     * The sink lets through only messages whose Android log level is at least minLevel.
     */
    private void plantSink(int minLevel) {
        Logger.plant(new LogSink() {
            @Override
            public boolean isLoggable(int level, String tag) {
                return level >= minLevel;
            }

            @Override
            public void print(int level, String tag, String message) {
                lines.add(level + " " + tag + " " + message);
            }
        });
    }

    @Test
    public void messagesReachPlantedSinksFormattedButNotTheAppsLogcat() {
        ShadowLog.clear();
        plantSink(Log.DEBUG);
        Logger.log("saved 50%");
        Logger.logFormat("step %d of %s", 2, "3");
        Logger.log(null);
        Logger.log("");
        // Plain log calls come out at DEBUG (3) and logFormat at ERROR (6), with a null tag in
        // both cases. A null message is printed as "null", and an empty message is replaced by a
        // fixed placeholder.
        assertEquals(List.of("3 null saved 50%", "6 null step 2 of 3", "3 null null", "3 null Empty/NULL log message"), lines);
        // the app plants its printer behind AppContextHandler, which lets nothing through
        assertTrue(ShadowLog.getLogsForTag("NO_TAG").isEmpty());
    }

    @Test
    public void errorsCarryTheirStackTraceAndLevelsFilter() {
        plantSink(Log.ERROR);
        Logger.log("debug only");
        // A throwable passed with a format is printed after the formatted text and " : ", together
        // with its stack trace. This gives one ERROR line, while the DEBUG line above is filtered
        // out.
        Logger.tree.log(new IllegalStateException("boom"), "save failed %s", "x.jpg");
        assertEquals(1, lines.size());
        assertTrue(lines.get(0).startsWith("6 null save failed x.jpg : java.lang.IllegalStateException: boom\n\tat "));

        // LogcatPrinter writes a message with a null tag under the tag "NO_TAG".
        new LogcatPrinter().print(Log.WARN, null, "plain");
        assertEquals("plain", ShadowLog.getLogsForTag("NO_TAG").get(0).msg);
    }
}
