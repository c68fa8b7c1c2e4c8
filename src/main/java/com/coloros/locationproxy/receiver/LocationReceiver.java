package com.coloros.locationproxy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.coloros.locationproxy.support.NotificationHelper;

/**
 * Global LocationReceiver of ColorOS Location Proxy
 *
 * Sends the location notification when the com.coloros.bootreg broadcast arrives.
 */
public class LocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unlike the boot receiver, this ignores the saved flag and sends on every matching
        // broadcast. Saving the flag afterwards stops the boot receiver from sending again.
        if ("com.coloros.bootreg".equals(intent.getAction())) {
            if (!NotificationHelper.isGnssEnabled()) {
                // return directly without send notification if gnss is disabled.
                return;
            }
            if (NotificationHelper.isCarrierLocationDisabled(context.getApplicationContext())) {
                // return directly without send notification if carrier location is disabled.
                return;
            }
            NotificationHelper.sendNotification(context.getApplicationContext());
            NotificationHelper.putSavedBoolean(context, NotificationHelper.KEY_FIRST_SEND_NOTIFICATION_FLAG, true);
        }
    }
}
