/*
 * Robolectric tests of app start-up, SettingsStore and ExtendableSavedState. The first test reads
 * private fields by reflection. It checks that the init from the application's onCreate gave
 * SdkManager, the Prinodor registry and PrinodorConfig one shared context, and that a second init
 * keeps that context. It also checks that AppStateHandler stays in the foreground while any
 * activity is started. The others check that stored settings come back and that saved bundles
 * survive a Parcel round trip.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.coloros.locationproxy.LocationProxyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.core.SdkManager;
import app.prinodor.Prinodor;
import app.prinodor.config.PrinodorConfig;
import app.settings.SettingsStore;
import app.shape.state.ExtendableSavedState;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void theAppStartsTheSdkOnceAndTracksItsActivities() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof LocationProxyApplication);
        // The context SdkManager kept from the first init is the reference that the other fields
        // must match by identity.
        Context sdkContext = ReflectionHelpers.getField(SdkManager.getInstance(), "context");
        Object registry = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(Prinodor.class, "sInstance"), "registry");
        assertSame(sdkContext, ReflectionHelpers.getField(registry, "application"));
        assertSame(sdkContext, ReflectionHelpers.getStaticField(PrinodorConfig.class, "appContext"));

        // A second init with a fresh Application must leave the first context in place.
        Prinodor.init(new Application());
        assertSame(sdkContext, ReflectionHelpers.getField(SdkManager.getInstance(), "context"));

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertTrue(AppStateHandler.getInstance().foreground);
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Stopping one of two started activities leaves foreground true; only stopping the last
        // one turns it false.
        first.pause().stop();
        assertTrue(AppStateHandler.getInstance().foreground);
        second.pause().stop();
        assertFalse(AppStateHandler.getInstance().foreground);
    }

    @Test
    public void settingsAreStoredInTheFileNamedFromTheKeyAndGuardedByDefaults() {
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore.putLong(app, "last_check", 42L);
        SettingsStore.putString(app, "region", "eu");
        assertEquals(42L, SettingsStore.getLong(app, "last_check", 0L));
        assertEquals("eu", SettingsStore.getString(app, "region", null));
        // The same value is readable through SharedPreferences named "nearme_setting_" plus the
        // package name, opened in private mode 0.
        assertEquals(42L, app.getSharedPreferences("nearme_setting_" + app.getPackageName(), 0).getLong("last_check", 0L));

        // With an empty key the stored 7 is not returned and the default -1 comes back; a null
        // context likewise gives the default.
        SettingsStore.putLong(app, "", 7L);
        assertEquals(-1L, SettingsStore.getLong(app, "", -1L));
        assertEquals("none", SettingsStore.getString(null, "region", "none"));
    }

    @Test
    public void extendableSavedStateKeepsItsBundlesThroughAParcel() {
        ExtendableSavedState state = new ExtendableSavedState(ExtendableSavedState.EMPTY_STATE);
        Bundle first = new Bundle();
        first.putInt("count", 3);
        state.states.put("first", first);
        state.states.put("second", new Bundle());
        Parcel parcel = Parcel.obtain();
        // Written and read back through one Parcel rewound to position 0, so the read object is
        // new but holds both bundles and their contents.
        parcel.writeParcelable(state, 0);
        parcel.setDataPosition(0);
        ExtendableSavedState read = parcel.readParcelable(getClass().getClassLoader());
        assertNotSame(state, read);
        assertEquals(2, read.states.size());
        assertEquals(3, read.states.get("first").getInt("count"));
        assertTrue(read.states.get("second").isEmpty());
    }
}
