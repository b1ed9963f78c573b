// Stand-in for Crashlytics Answers' CustomEvent.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named event with its attributes.
 */
public class CustomEvent {
    final String name;
    /**
     * Keeps every attribute as given; Crashlytics Answers itself validates and limits attributes.
     */
    final Map<String, Object> attributes = new LinkedHashMap<>();

    public CustomEvent(String eventName) {
        this.name = eventName;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public CustomEvent putCustomAttribute(String key, Number value) {
        attributes.put(key, value);
        return this;
    }
}
