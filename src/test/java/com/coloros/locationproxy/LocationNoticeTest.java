/*
 * Robolectric tests of the location notice. A boot or bootreg broadcast posts the notice under id
 * 0x4d only when the NFW system property is on and the carrier setting is not 1, and tapping the
 * notice opens NoticeActivity. That screen asks for fine and then background location, confirms,
 * cancels the notice and closes. setUp clears NotificationHelper's cached flags, so the values
 * deviceFlags writes before a broadcast are the ones read. openFromNotification replays the whole
 * path up to the opened screen.
 */
package com.coloros.locationproxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemProperties;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.coloros.locationproxy.receiver.LocationBootReceiver;
import com.coloros.locationproxy.support.NotificationHelper;
import com.coloros.locationproxy.support.SecondToolbarBehavior;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import color.support.v7.widget.Toolbar;

@RunWith(RobolectricTestRunner.class)
public class LocationNoticeTest {
    /**
     * The system property that gates posting; deviceFlags writes it as "true" or "false".
     */
    private static final String NFW = "persist.sys.oppo.nfw.enable";
    /**
     * A Settings.System integer in which 1 stops the notice from being posted.
     */
    private static final String CARRIER = "com.oplus.locationproxy.disable_carrier_location_notification";

    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = app.getSystemService(NotificationManager.class);
        // The helper caches both flags for the life of the process; each test is a new process.
        ReflectionHelpers.setStaticField(NotificationHelper.class, "gnssEnabled", null);
        ReflectionHelpers.setStaticField(NotificationHelper.class, "carrierLocationDisabled", null);
    }

    /**
     * Must run before the broadcast, because once the helper reads the flags it keeps them.
     */
    private void deviceFlags(boolean nfw, boolean carrierOff) {
        SystemProperties.set(NFW, String.valueOf(nfw));
        Settings.System.putInt(app.getContentResolver(), CARRIER, carrierOff ? 1 : 0);
    }

    private void broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // idle() runs the receiver work queued on the main looper, so the notice is posted before
        // this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification posted() {
        // Returns null when nothing has been posted under this id, which the negative tests
        // assert.
        return shadowOf(manager).getNotification(0x4d);
    }

    /**
     * Launches the activity with the intent the tapped PendingIntent would fire, then idles for
     * work the activity posted. Each call posts again and builds a new activity, which the
     * scrolling test relies on when it opens a second screen.
     */
    private ActivityController<NoticeActivity> openFromNotification() {
        deviceFlags(true, false);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        Intent tapped = shadowOf(posted().contentIntent).getSavedIntent();
        ActivityController<NoticeActivity> controller = Robolectric.buildActivity(NoticeActivity.class, tapped).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void bootPostsTheNotificationOnceAndDisablesItsReceiver() {
        deviceFlags(true, false);
        broadcast(Intent.ACTION_BOOT_COMPLETED);

        Notification notification = posted();
        assertEquals("LocationNotification", notification.getChannelId());
        assertEquals(app.getString(R.string.notification_content_title),
                notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(app.getString(R.string.notification_content_text),
                notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.ic_location, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(new ComponentName(app, NoticeActivity.class),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent());
        // The saved first-send flag, together with the disabled boot receiver, is what keeps a
        // later boot from delivering again.
        assertTrue(NotificationHelper.getSavedBoolean(app, NotificationHelper.KEY_FIRST_SEND_NOTIFICATION_FLAG, false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(app, LocationBootReceiver.class)));
    }

    @Test
    public void bootPostsNothingWhileTheNfwPropertyIsOff() {
        deviceFlags(false, false);
        broadcast(Intent.ACTION_BOOT_COMPLETED);
        assertNull(posted());
    }

    @Test
    public void bootregPostsOnEveryBroadcastUnlessACheckFails() {
        deviceFlags(true, false);
        broadcast("com.coloros.bootreg");
        assertTrue(posted() != null);
        NotificationHelper.cancelNotification(app);
        broadcast("com.coloros.bootreg");
        assertTrue(posted() != null);

        NotificationHelper.cancelNotification(app);
        // Calling setUp() again clears the cached flags, which would otherwise hide the newly
        // written settings.
        setUp();
        deviceFlags(true, true);
        broadcast("com.coloros.bootreg");
        assertNull(posted());

        setUp();
        deviceFlags(false, false);
        broadcast("com.coloros.bootreg");
        assertNull(posted());
    }

    @Test
    public void tappingTheNotificationShowsTheStatementBelowTheAppBar() {
        NoticeActivity activity = openFromNotification().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.notification_title), toolbar.getTitle().toString());
        assertNull(toolbar.getNavigationIcon());
        assertTrue(toolbar.getMenu().findItem(R.id.cancel) != null);
        TextView statement = activity.findViewById(R.id.txt_guide_desc_content);
        assertEquals(activity.getString(R.string.first_statement_text) + "\n\n"
                + activity.getString(R.string.second_statement_text) + "\n\n"
                + activity.getString(R.string.third_statement_text), statement.getText().toString());
        View appBar = activity.findViewById(R.id.appBarLayout);
        assertTrue(appBar.getMeasuredHeight() > 0);
        // The root's top padding is the app bar's measured height plus the list's top margin,
        // which keeps the statement's first line below the bar.
        assertEquals(appBar.getMeasuredHeight() + activity.getResources()
                        .getDimensionPixelSize(R.dimen.support_preference_listview_margin_top),
                activity.findViewById(R.id.root).getPaddingTop());
    }

    @Test
    public void grantingBothLocationsConfirmsCancelsAndCloses() {
        ActivityController<NoticeActivity> controller = openFromNotification();
        NoticeActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.bottom_button).performClick();
        ShadowActivity.PermissionsRequest fine = shadow.getLastRequestedPermission();
        assertEquals(101, fine.requestCode);
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, fine.requestedPermissions[0]);

        // grantPermissions changes what permission checks report, and the activity's later resume
        // reads it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(101, fine.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.PermissionsRequest background = shadow.getLastRequestedPermission();
        assertEquals(102, background.requestCode);
        assertEquals(Manifest.permission.ACCESS_BACKGROUND_LOCATION, background.requestedPermissions[0]);
        // The resume after the first dialog keeps the screen open for the second.
        controller.pause().resume();
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        activity.onRequestPermissionsResult(102, background.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        controller.pause().resume();
        // Only after both grants does the resume show the success toast, cancel the notice and
        // finish.
        assertEquals(app.getString(R.string.confirm_message_success), ShadowToast.getTextOfLatestToast());
        assertNull(posted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeniedFineLocationAsksForNothingMoreAndShowsNoToast() {
        ActivityController<NoticeActivity> controller = openFromNotification();
        NoticeActivity activity = controller.get();
        activity.findViewById(R.id.bottom_button).performClick();
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);

        controller.pause().resume();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCancelItemClosesTheScreen() {
        NoticeActivity activity = openFromNotification().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertFalse(activity.isFinishing());
        // The cancel item alone finishes the activity, with no permission request.
        toolbar.getMenu().performIdentifierAction(R.id.cancel, 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "h240dp")
    public void scrollingTheStatementUnderTheBarFadesInAndWidensTheDivider() {
        NoticeActivity activity = openFromNotification().get();
        NestedScrollView root = activity.findViewById(R.id.root);
        View divider = activity.findViewById(R.id.divider_line);
        int width = divider.getWidth();
        assertEquals(0f, divider.getAlpha(), 0f);

        root.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        // Scrolling by the padding top, the bar's height plus the margin, moves the text's top up
        // under the bar. At that distance the divider is fully opaque and wider than before.
        root.scrollTo(0, root.getPaddingTop());
        assertEquals(1f, divider.getAlpha(), 0f);
        assertTrue(divider.getLayoutParams().width > width);

        // A behavior made in code, without a context, reads its sizes through the bar's.
        activity = openFromNotification().get();
        ((CoordinatorLayout.LayoutParams) activity.findViewById(R.id.appBarLayout).getLayoutParams())
                .setBehavior(new SecondToolbarBehavior());
        // root must be looked up again on the new activity, whose behavior was just replaced.
        root = activity.findViewById(R.id.root);
        root.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
        root.scrollTo(0, root.getPaddingTop());
        assertEquals(1f, activity.findViewById(R.id.divider_line).getAlpha(), 0f);
    }
}
