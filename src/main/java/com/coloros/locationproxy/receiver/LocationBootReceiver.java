/*
 * On a broadcast, posts the location notification if GNSS is enabled, the carrier location
 * notification is not switched off, and the saved first-send flag is still false. It then disables
 * its own component, so it gets no more broadcasts until something enables it again, and the app
 * process is left running.
 */
package com.coloros.locationproxy.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.coloros.locationproxy.support.NotificationHelper;

/**
 * Global LocationBootReceiver of ColorOS Location Proxy
 *
 * Sends the location notification once, then disables itself.
 */
public class LocationBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NotificationHelper.isGnssEnabled()
                && !NotificationHelper.isCarrierLocationDisabled(context.getApplicationContext())
                && !NotificationHelper.getSavedBoolean(context, NotificationHelper.KEY_FIRST_SEND_NOTIFICATION_FLAG, false)) {
            // The flag is saved before sending, so neither a later run of this receiver nor
            // anything else that checks the flag sends a second time.
            NotificationHelper.putSavedBoolean(context, NotificationHelper.KEY_FIRST_SEND_NOTIFICATION_FLAG, true);
            NotificationHelper.sendNotification(context.getApplicationContext());
        }
        // Disabling happens whether or not a notification went out, so the check runs only once.
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            pm.setComponentEnabledSetting(new ComponentName(context, LocationBootReceiver.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        }
    }

}
