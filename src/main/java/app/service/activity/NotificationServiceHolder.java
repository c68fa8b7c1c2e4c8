/*
 * Holder typed to the notification manager interface, with service name notification, left
 * enabled.
 */
package app.service.activity;

import android.app.INotificationManager;

import app.service.ServiceHolder;

public class NotificationServiceHolder extends ServiceHolder<INotificationManager> {

    public NotificationServiceHolder() {
        this.serviceName = "notification";
    }

}
