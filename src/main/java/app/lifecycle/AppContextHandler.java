/*
 * A LogDelegate bound to the application, whose isLoggable returns false for every priority and
 * tag.
 */
package app.lifecycle;

import app.logging.LogDelegate;
import app.logging.LogSink;

import com.camera.cameraeveryday.app.CameraApplaction;

public class AppContextHandler extends LogDelegate {

    public final CameraApplaction application;

    public AppContextHandler(CameraApplaction application, LogSink logger) {
        super(logger);
        this.application = application;
    }

    @Override
    public boolean isLoggable(int priority, String tag) {
        return false;
    }
}
