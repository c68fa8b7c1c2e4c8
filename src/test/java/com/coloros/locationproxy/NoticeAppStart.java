/*
 * Runs the boot, notify and tap path once with the NFW property on. It prints the texts the user
 * would read and writes the drawn decor view as a PNG. It has no assertions, so it fails only if a
 * step throws, for example a null notification or a missing target directory.
 */
package com.coloros.locationproxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemProperties;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import color.support.v7.widget.Toolbar;

/**
 * Starts the app in its host, as the README says: the phone boots, the notice is posted, the user
 * taps it. Prints what the user sees and draws the screen to target/notice.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoticeAppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The carrier setting is left unset, so only the NFW property is switched on.
        SystemProperties.set("persist.sys.oppo.nfw.enable", "true");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();

        // If nothing was posted this is null, and reading its extras throws.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0x4d);
        System.out.println("Notification: " + notification.extras.getString(Notification.EXTRA_TITLE));
        System.out.println("  " + notification.extras.getString(Notification.EXTRA_TEXT));

        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class, tapped).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        System.out.println("Screen: " + toolbar.getTitle());
        System.out.println(((TextView) activity.findViewById(R.id.txt_guide_desc_content)).getText());
        System.out.println("[" + ((Button) activity.findViewById(R.id.bottom_button)).getText() + "]");

        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; under NATIVE graphics mode draw() fills
        // it with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory. FileOutputStream throws
        // FileNotFoundException if target does not exist there.
        try (FileOutputStream out = new FileOutputStream("target/notice.png")) {
            // PNG is lossless, so Android ignores the quality argument of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn to target/notice.png");
    }
}
