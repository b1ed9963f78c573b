/*
 * Checks how analytics events reach the Answers kit. The first test sends one event and reads back
 * the message logged under the "Answers" tag. The second checks two cases: creating the kit logger
 * from null throws, while a failure inside Answers while logging is caught and logged instead of
 * being passed back to the caller.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.camera.cameraeveryday.AppTestBase;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;

public class AnswersOptionalLoggerTest extends AppTestBase {

    /**
     * Builds one event with three attributes: a text attribute through putAttribute, and a number
     * and a Date written straight into the attributes map.
     */
    private static EventBuilder unlockEvent() {
        EventBuilder event = new EventBuilder("unlock").putAttribute("item", "filter");
        event.attributes.put("count", 2);
        event.attributes.put("when", new Date());
        return event;
    }

    @Test
    public void eventsReachAnswersWithTextAndNumberAttributesOnly() {
        // Clears the log first so that get(0) below is this event's message and not one left by
        // earlier work.
        ShadowLog.clear();
        AnswersOptionalLogger.getLogger().logEvent(unlockEvent());
        String sent = ShadowLog.getLogsForTag("Answers").get(0).msg;
        assertTrue(sent.startsWith("unlock {"));
        // The text and the number attributes come through, but the Date attribute is dropped from
        // the message.
        assertTrue(sent.contains("item=filter") && sent.contains("count=2") && !sent.contains("when"));
    }

    @Test
    public void analyticsFailuresNeverReachTheCaller() {
        assertThrows(IllegalStateException.class, new ThrowingRunnable() {
            @Override
            public void run() {
                // Creating the kit logger from null fails straight away with
                // IllegalStateException.
                AnswersKitEventLogger.create(null);
            }
        });
        // This Answers stub throws on every custom event, so logEvent must return normally, and
        // the thrown exception must end up in the log under the logger's own tag.
        new AnswersKitEventLogger(new Answers() {
            @Override
            public void logCustom(CustomEvent event) {
                throw new IllegalStateException("offline");
            }
        }).logEvent(unlockEvent());
        assertEquals("offline", ShadowLog.getLogsForTag("AnswersKitEventLogger").get(0).throwable.getMessage());
    }
}
