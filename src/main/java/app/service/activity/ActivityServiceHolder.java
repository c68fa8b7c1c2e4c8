/*
 * Holder typed to the activity manager interface, under the service name activity.
 */
package app.service.activity;

import android.app.IActivityManager;

import app.service.ServiceHolder;

public class ActivityServiceHolder extends ServiceHolder<IActivityManager> {

    public ActivityServiceHolder() {
        this.serviceName = "activity";
    }
}
