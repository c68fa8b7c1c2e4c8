/*
 * Static helpers behind the location notice. Two switches, a GNSS system property and a
 * carrier-location setting, are each read once and cached for the life of the process; the
 * receivers check them before posting. A private preferences file stores flags such as whether the
 * first notification was sent. sendNotification posts an ongoing notification that opens
 * NoticeActivity, and cancelNotification removes it with the same id.
 */
package com.coloros.locationproxy.support;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import compat.provider.api.settings.SettingsCompat;

import com.coloros.locationproxy.NoticeActivity;
import com.coloros.locationproxy.R;
import com.coloros.locationproxy.util.SystemPropertyReader;

public class NotificationHelper {

    public static final String KEY_FIRST_SEND_NOTIFICATION_FLAG = "first_send_notification_flag";
    private static final int NOTIFICATION_ID = 0x4d;
    private static final String NOTIFICATION_CHANNEL_ID = "LocationNotification";
    private static final String LOCATION_MANAGE_SHARED = "file_send_location_notification";
    /**
     * A null value means the switch has not been read yet; after the first read the cached answer
     * is returned, so later changes are not seen until the process restarts.
     */
    private static Boolean gnssEnabled;
    private static Boolean carrierLocationDisabled;

    public static boolean isGnssEnabled() {
        if (gnssEnabled == null) {
            // This falls back to false when the property is missing or cannot be read.
            gnssEnabled = SystemPropertyReader.getBoolean("persist.sys.oppo.nfw.enable", false);
            Log.d("ColorLocationProxy", "isGNSSEnable: " + gnssEnabled);
        }
        return gnssEnabled;
    }

    public static Boolean getSavedBoolean(Context context, String key, Boolean defaultValue) {
        SharedPreferences sps = context.getSharedPreferences(LOCATION_MANAGE_SHARED, Context.MODE_PRIVATE);
        return sps.getBoolean(key, defaultValue);
    }

    public static void putSavedBoolean(Context context, String key, Boolean newValue) {
        SharedPreferences sps = context.getSharedPreferences(LOCATION_MANAGE_SHARED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sps.edit();
        editor.putBoolean(key, newValue);
        // commit writes synchronously, so the flag is on disk before the caller goes on to send
        // the notification.
        editor.commit();
    }

    public static void setupStatusBar(@NonNull Activity activity) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        boolean isStatusNormal = activity.getResources().getBoolean(R.bool.is_status_normal);
        View decorView = window.getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        // This first call replaces any earlier flags with layout fullscreen, so content can draw
        // under the transparent status bar. The branch below then ORs in either dark status bar
        // icons, when is_status_normal is true, or layout stable.
        decorView.setSystemUiVisibility(option);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (isStatusNormal) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    private static boolean getSettingBoolean(Context context, String key) {
        return SettingsCompat.getBoolean(context.getContentResolver(), key);
    }

    public static void cancelNotification(Context context) {
        if (context == null) {
            Log.e("ColorLocationProxy", "cancelNotification context is null !");
            return;
        }
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id must match the one used in sendNotification for this to remove that notification.
        nm.cancel(NOTIFICATION_ID);
    }

    public static boolean isCarrierLocationDisabled(Context context) {
        if (carrierLocationDisabled == null) {
            carrierLocationDisabled =
                    getSettingBoolean(context, "com.oplus.locationproxy.disable_carrier_location_notification");
            Log.d("ColorLocationProxy", "isCarrierLocationDisabled: " + carrierLocationDisabled);
        }
        return carrierLocationDisabled;
    }

    public static void sendNotification(Context context) {
        if (context == null) {
            Log.e("ColorLocationProxy", "sendNotification context is null !");
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only when it does not exist yet, so repeated sends reuse it at
        // high importance.
        if (manager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.notification_title), NotificationManager.IMPORTANCE_HIGH));
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setClass(context, NoticeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the caller may pass an application context
        // rather than an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);

        Notification.Builder builder = new Notification.Builder(context, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(context.getString(R.string.notification_content_title))
                .setContentText(context.getString(R.string.notification_content_text))
                .setSmallIcon(R.drawable.ic_location)
                .setShowWhen(false)
                .setContentIntent(pendingIntent);

        Notification notification = builder.build();
        // An ongoing notification cannot be swiped away by the user; cancelNotification removes
        // it.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        manager.notify(NOTIFICATION_ID, notification);
    }

}
