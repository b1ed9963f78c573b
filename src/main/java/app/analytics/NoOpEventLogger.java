package app.analytics;

/**
 * Drops every event, so callers need no null checks when Answers is unavailable.
 */
public class NoOpEventLogger implements EventLogger {
    public static EventLogger create() {
        return new NoOpEventLogger();
    }

    @Override
    public void logEvent(EventBuilder event) {
        // Intentional no-op so callers can log analytics safely when telemetry is unavailable.
    }
}
