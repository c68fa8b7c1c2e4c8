/*
 * On process start, initialises Prinodor with this Application and then registers the
 * ActivityLifecycleTracker singleton, so every later activity start and stop reaches the tracker.
 */
package com.coloros.locationproxy;

import android.app.Application;

import app.lifecycle.ActivityLifecycleTracker;
import app.prinodor.Prinodor;

/**
 * Starts the routing SDK and the foreground tracking when the app starts.
 */
public class LocationProxyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Prinodor.init(this);
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
    }
}
