/*
 * Collects a name and attributes for one analytics event and converts them into an Answers
 * CustomEvent when build is called.
 */
package app.analytics;

import com.crashlytics.android.answers.CustomEvent;

import java.util.HashMap;
import java.util.Map;

public class EventBuilder {
    public final Map<String, Object> attributes = new HashMap<>();
    public final String name;

    public EventBuilder(String name) {
        this.name = name;
    }

    public EventBuilder putAttribute(String name, String value) {
        attributes.put(name, value);
        return this;
    }

    public CustomEvent build() {
        CustomEvent event = new CustomEvent(this.name);
        // Only String and Number values are copied, so other types and null values are dropped;
        // order follows HashMap iteration, not insertion.
        for (String key : attributes.keySet()) {
            Object value = attributes.get(key);
            if (value instanceof String) {
                event.putCustomAttribute(key, (String) value);
            } else if (value instanceof Number) {
                event.putCustomAttribute(key, (Number) value);
            }
        }
        return event;
    }
}
