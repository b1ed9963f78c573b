/*
 * Application subclass whose onCreate records the static instance and the start time. It then sets
 * up activity tracking, Universal Image Loader with its default configuration, the billing
 * singleton and a log sink. getInstance gives other code the application object from anywhere.
 */
package com.camera.cameraeveryday.app;

import android.app.Application;
import android.util.Log;

import app.billing.BillingManager;
import app.lifecycle.ActivityStack;
import app.lifecycle.AppContextHandler;
import app.lifecycle.AppManager;
import app.logging.LogSink;
import app.logging.LogcatPrinter;
import app.logging.Logger;

import com.camera.cameraeveryday.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;

/**
 * The application: starts activity tracking, the image loader, billing and logging.
 */
public class CameraApplaction extends Application {

    public static CameraApplaction instance;
    /**
     * When this process started, for the splash's timing log.
     */
    public static long launchTimeMillis;

    public static CameraApplaction getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of the setup, so code called below can already use getInstance.
        instance = this;
        launchTimeMillis = System.currentTimeMillis();
        AppManager.init(this);
        ActivityStack.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        try {
            BillingManager.createInstance(this, getString(R.string.billing_public_key));
        } catch (IOException e) {
            // A bad key is only logged, and the rest of startup still runs.
            Log.e(BillingManager.getTag(), "bad billing public key", e);
        }
        final LogcatPrinter printer = new LogcatPrinter();
        Logger.plant(new AppContextHandler(this, new LogSink() {
            @Override
            public boolean isLoggable(int logLevel, String tag) {
                // Every level and tag is accepted, so all messages reach the logcat printer.
                return true;
            }

            @Override
            public void print(int logLevel, String tag, String message) {
                printer.print(logLevel, tag, message);
            }
        }));
    }
}
