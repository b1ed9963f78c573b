/*
 * Single-method contract implemented by both the Answers-backed logger and the no-op logger.
 */
package app.analytics;

public interface EventLogger {
    void logEvent(EventBuilder event);
}
