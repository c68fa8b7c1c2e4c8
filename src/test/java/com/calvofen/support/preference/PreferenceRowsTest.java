/*
 * Robolectric tests that inflate a preference screen from an XML resource into a live activity and
 * drive each kind of row through its real views with clicks, raw touches, dialogs and typed text.
 * Each test then checks three things: the preference's own state, what landed in the screen's
 * shared preferences, and what the bound row shows. openScreen runs before every test and commits
 * the Screen fragment synchronously. From there, pref resolves a key to its preference and row
 * resolves it to the bound item view, idling the main looper first so pending rebinds have
 * finished.
 */
package com.calvofen.support.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import com.calvofen.support.view.InputEditText;
import com.calvofen.support.widget.ColorSwitch;
import com.calvofen.support.widget.WidgetsTest;
import com.coloros.locationproxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.resources.SoundResources;
import color.widget.ui.SoundPlayer;

/**
 * The tall screen keeps the list's rows laid out, since row dereferences the holder for a position
 * and a position that is not laid out has no holder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h2400dp")
public class PreferenceRowsTest {

    /**
     * Kept public and static with the implicit no-argument constructor so the fragment manager can
     * rebuild it when the activity is recreated in the input test.
     */
    public static class Screen extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.color_preferences, rootKey);
        }
    }

    /**
     * Held so a test can recreate the activity; after that, activity and screen must be reassigned
     * from the new instance.
     */
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity activity;
    private Screen screen;

    @Before
    public void openScreen() {
        // setup drives the activity to the resumed state, so the fragment added next gets its view
        // and list straight away.
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = controller.get();
        screen = new Screen();
        // commitNow attaches the fragment before returning, and the idle that follows runs posted
        // work such as the list's first layout and bind.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast is unchecked: a missing key gives null, and a preference of another type fails with
     * a ClassCastException at the caller's assignment, not here.
     */
    private <P extends Preference> P pref(String key) {
        return screen.findPreference(key);
    }

    /**
     * Every call idles first, so a click, summary or icon change made since the last call has been
     * rebound before the view is read; callers re-fetch the row after each change for that reason.
     */
    private View row(String key) {
        idle();
        RecyclerView list = screen.getListView();
        // The preference adapter implements PreferencePositionCallback, which maps a preference to
        // its adapter position, including rows nested inside categories.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter())
                .getPreferenceAdapterPosition(pref(key));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private SharedPreferences stored() {
        return screen.getPreferenceManager().getSharedPreferences();
    }

    /**
     * Tapping a dialog preference's row makes the screen show a DialogFragment under the androidx
     * preference dialog tag; the idle lets that show transaction run before the lookup.
     */
    private AlertDialog openDialog(String key) {
        row(key).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) screen.getFragmentManager()
                .findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        return (AlertDialog) dialog.getDialog();
    }

    /**
     * Down time and event time are the same and meta state is zero; each call builds a separate
     * event, so a gesture is a down followed by an up at the same point.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void switchRowsToggleThroughTheChangeListenerPersistAndSound() {
        // Touch sounds are switched on in system settings, since the sound player only plays when
        // they are enabled.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 1);
        // The pool is read by reflection from the SoundPlayer singleton so its shadow can report
        // which resources were played.
        ShadowSoundPool sounds = shadowOf((SoundPool) ReflectionHelpers.getField(SoundPlayer.getInstance(), "mSoundPool"));
        for (String key : new String[]{"switch", "switch_compat"}) {
            TwoStatePreference preference = pref(key);
            row(key).performClick();
            // The two rows expose their switch under different ids: "switch" under a raw numeric
            // id, "switch_compat" under R.id.switchWidget.
            ColorSwitch colorSwitch = row(key).findViewById(key.equals("switch") ? 16908352 : R.id.switchWidget);
            assertTrue(preference.isChecked());
            assertTrue(colorSwitch.isChecked());
            assertTrue(stored().getBoolean(key, false));
            // Only the switch sounds: the row itself is silent.
            assertFalse(row(key).isSoundEffectsEnabled());

            // A change listener that returns false rejects every change, so the switch clicked
            // next must not uncheck the preference, and its widget must stay checked as well.
            preference.setOnPreferenceChangeListener((p, value) -> false);
            colorSwitch.performClick();
            assertTrue(colorSwitch.isChecked());
            assertTrue(preference.isChecked());
        }
        // Checked once after both rows: at least one of the switch clicks has to have played the
        // on sound.
        assertTrue(sounds.wasResourcePlayed(SoundResources.color_switch_sound_on));
    }

    @Test
    public void loadingSwitchTurnsOnceTheLoadingEnds() {
        // The click starts loading without checking the switch; only after a second of main-looper
        // time does the preference turn on, along with its widget and the stored value.
        row("loading").performClick();
        idle();
        assertFalse(((TwoStatePreference) pref("loading")).isChecked());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((TwoStatePreference) pref("loading")).isChecked());
        assertTrue(((ColorSwitch) row("loading").findViewById(R.id.switchWidget)).isChecked());
        assertTrue(stored().getBoolean("loading", false));
    }

    @Test
    public void dividerRowSplitsItsTapsBetweenCallbackAndSwitch() {
        ColorSwitchWithDividerPreference preference = pref("divider");
        List<String> clicks = new ArrayList<>();
        // The callback records divider taps so the test can tell a main-area tap from a switch
        // tap.
        preference.setDividerClickCallback(() -> clicks.add("divider"));
        // A tap on the main area runs the divider callback and leaves the switch unchecked.
        row("divider").findViewById(R.id.main_layout).performClick();
        assertEquals(List.of("divider"), clicks);
        assertFalse(preference.isChecked());
        // A tap on the switch area toggles the preference and leaves the callback count at one.
        row("divider").findViewById(R.id.switch_layout).performClick();
        assertTrue(preference.isChecked());
        assertEquals(1, clicks.size());
    }

    @Test
    public void markRowsShowTheCheckedStateOnTheirMark() {
        // The tail row shows only its tail mark, which starts unchecked; the head mark is gone.
        CheckBox tail = row("tail").findViewById(R.id.color_tail_mark);
        assertEquals(View.GONE, row("tail").findViewById(R.id.color_head_mark).getVisibility());
        assertFalse(tail.isChecked());
        // Clicking the row checks the mark, which is read from the re-fetched row after the
        // rebind.
        row("tail").performClick();
        assertTrue(((CheckBox) row("tail").findViewById(R.id.color_tail_mark)).isChecked());

        // The head row is the mirror case: its head mark is visible and starts checked, and its
        // tail mark is gone.
        CheckBox head = row("head").findViewById(R.id.color_head_mark);
        assertEquals(View.VISIBLE, head.getVisibility());
        assertTrue(head.isChecked());
        assertEquals(View.GONE, row("head").findViewById(R.id.color_tail_mark).getVisibility());
    }

    @Test
    public void jumpAndDialogRowsShowTheirDecorationAndStoreTheChoice() {
        // The jump row shows its jump icon, two status texts and an assignment; the third status
        // text stays hidden.
        View jump = row("jump");
        assertNotNull(((ImageView) jump.findViewById(R.id.color_preference_widget_jump)).getDrawable());
        assertEquals("3 GB used", ((TextView) jump.findViewById(R.id.color_statusText1)).getText().toString());
        assertEquals("5 GB free", ((TextView) jump.findViewById(R.id.color_statusText2)).getText().toString());
        assertEquals(View.GONE, jump.findViewById(R.id.color_statusText3).getVisibility());
        assertEquals("Internal", ((TextView) jump.findViewById(R.id.assignment)).getText().toString());
        assertEquals("Chosen in a dialog",
                ((TextView) row("activity_dialog").findViewById(R.id.assignment)).getText().toString());
        // A style resource given in code supplies the list's entries and the row's status.
        ColorActivityDialogPreference styled = new ColorActivityDialogPreference(
                screen.getPreferenceManager().getContext(), null, 0, R.style.TestDialogRow);
        // The styled row needs a key so that pref and row can find it once it is added to the
        // "second" category.
        styled.setKey("styled");
        ((PreferenceGroup) pref("second")).addPreference(styled);
        assertEquals(3, styled.getEntries().length);
        assertEquals("Styled", ((TextView) row("styled").findViewById(R.id.color_statusText1)).getText().toString());
        // Click style 2 makes the row take taps, style 1 makes it ignore them.
        List<String> tapped = new ArrayList<>();
        // Both rows get the same raw down and up touch, and the idle delivers any resulting click;
        // only the row with click style 2 should record its key.
        for (String key : new String[]{"jump", "jump_still"}) {
            pref(key).setOnPreferenceClickListener(p -> tapped.add(p.getKey()));
            touch(row(key), MotionEvent.ACTION_DOWN, 10, 10);
            touch(row(key), MotionEvent.ACTION_UP, 10, 10);
            idle();
        }
        assertEquals(List.of("jump"), tapped);

        AlertDialog list = openDialog("list");
        // Tapping item 1 of the list dialog stores its entry value, "manual", under the key.
        list.getListView().performItemClick(null, 1, 1);
        idle();
        assertEquals("manual", stored().getString("list", null));

        AlertDialog edit = openDialog("edit");
        ((EditText) edit.findViewById(android.R.id.edit)).setText("Pixel");
        edit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Pixel", stored().getString("edit", null));

        AlertDialog multi = openDialog("multi");
        // Items 0 and 2 are ticked before confirming, so the stored set holds exactly their two
        // values, "auto" and "off".
        multi.getListView().performItemClick(null, 0, 0);
        multi.getListView().performItemClick(null, 2, 2);
        multi.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Set.of("auto", "off"), stored().getStringSet("multi", null));
    }

    @Test
    public void plainRowsShowAssignmentStatusSpansAndCategoryPadding() {
        assertEquals("Version 1.0", ((TextView) row("plain").findViewById(R.id.assignment)).getText().toString());
        // Once laid out, the icon's corner radius is a sixth of its height, 48 / 6 within 4 and 12.
        pref("plain").setIcon(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        // The first row call binds and lays out the new icon, then the summary change forces
        // another bind; the radius is read from the row after that second bind.
        row("plain");
        pref("plain").setSummary("Phone");
        assertEquals(8, (int) ReflectionHelpers.getField(row("plain").findViewById(android.R.id.icon), "borderRectRadius"));
        assertEquals("Connected", ((TextView) row("slide").findViewById(R.id.color_statusText_select)).getText().toString());

        // The first category hides its top divider and keeps the padding-top dimension, while
        // later categories show the divider and get zero top padding.
        assertEquals(View.GONE, row("first").findViewById(R.id.oppo_category_top_divider).getVisibility());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.support_preference_category_padding_top),
                row("first").findViewById(R.id.oppo_category_root).getPaddingTop());
        assertEquals(View.VISIBLE, row("second").findViewById(R.id.oppo_category_top_divider).getVisibility());
        assertEquals(0, row("second").findViewById(R.id.oppo_category_root).getPaddingTop());

        List<String> clicked = new ArrayList<>();
        SpannableString terms = new SpannableString("Read the terms");
        terms.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                clicked.add("terms");
            }
        }, 9, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pref("spannable").setSummary(terms);
        TextView summary = row("spannable").findViewById(android.R.id.summary);
        float x = summary.getLayout().getPrimaryHorizontal(11) + summary.getTotalPaddingLeft();
        float y = summary.getTotalPaddingTop() + summary.getLayout().getLineBaseline(0) - 2;
        touch(summary, MotionEvent.ACTION_DOWN, x, y);
        touch(summary, MotionEvent.ACTION_UP, x, y);
        // Advancing the clock 200 ms lets the tap's timeouts expire, so the span's click has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of("terms"), clicked);
        // The tapped span is now selected: pressing it again shows at once, before the row's own
        // tap delay, in its pressed colour; pressing beside it does not.
        Bitmap resting = WidgetsTest.draw(summary);
        touch(summary, MotionEvent.ACTION_DOWN, x, y);
        assertTrue(summary.isPressed());
        assertFalse(resting.sameAs(WidgetsTest.draw(summary)));
        touch(summary, MotionEvent.ACTION_UP, x, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(summary.isPressed());
        touch(summary, MotionEvent.ACTION_DOWN, summary.getTotalPaddingLeft() + 1, y);
        assertFalse(summary.isPressed());
    }

    @Test
    public void inputRowsTakeWhatIsTypedAndKeepItAcrossARestart() {
        // The input row's container holds the InputEditText as its only child; the hint "Name" and
        // text "Home" come from the XML.
        EditText input = ((ViewGroup) row("input").findViewById(R.id.edittext_container)).findViewById(android.R.id.input);
        assertTrue(input instanceof InputEditText);
        assertEquals(1, ((ViewGroup) input.getParent()).getChildCount());
        assertEquals("Name", input.getHint().toString());
        assertEquals("Home", input.getText().toString());
        // A field with a title gets the has-title top padding; the note row, which has no title,
        // gets the no-title padding.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.color_input_edit_text_has_title_padding_top),
                input.getPaddingTop());
        EditText note = row("note").findViewById(android.R.id.input);
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.color_input_edit_text_no_title_padding_top),
                note.getPaddingTop());
        // Inside the row's paddings the field keeps its room: the text below the raised label and
        // off the box's edge.
        Paint label = new Paint();
        label.setTextSize(activity.getResources().getDimensionPixelSize(R.dimen.color_edit_text_label_text_size));
        // The extended top padding must be at least one line of label text, descent minus ascent
        // at the label's size, so the raised label has room above the typed text.
        assertTrue(input.getExtendedPaddingTop() >= label.descent() - label.ascent());
        assertTrue(input.getTotalPaddingLeft() > 0);
        // Content given without a default shows while nothing is stored.
        assertEquals("Pixel", ((EditText) row("given").findViewById(android.R.id.input)).getText().toString());

        // Typing into the input row stores the value at once, while the note row's text is not
        // written to shared preferences.
        input.setText("Office");
        note.setText("Back at five");
        assertEquals("Office", stored().getString("input", null));
        assertFalse(stored().contains("note"));

        // recreate destroys and rebuilds the activity; the fragment manager restores Screen
        // itself, so both fields are re-fetched. The note keeps its text even though nothing was
        // stored for it.
        controller.recreate();
        activity = controller.get();
        screen = (Screen) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals("Office", ((EditText) row("input").findViewById(android.R.id.input)).getText().toString());
        assertEquals("Back at five", ((EditText) row("note").findViewById(android.R.id.input)).getText().toString());
    }

    @Test
    public void recommendedRowListsItsItemsAndCallsTheTappedOne() {
        List<CharSequence> tapped = new ArrayList<>();
        // The callback receives the tapped item view, a TextView, and records its text.
        ColorRecommendedPreference.OnItemClickCallback callback = v -> tapped.add(((TextView) v).getText());
        ((ColorRecommendedPreference) pref("recommended")).setData(List.of(
                new ColorRecommendedPreference.RecommendedItem("Dark mode", callback),
                new ColorRecommendedPreference.RecommendedItem("Eye comfort", callback)));
        // One child view is created per item given to setData, in order, so child 1 is "Eye
        // comfort".
        ViewGroup items = row("recommended").findViewById(R.id.recommended_list);
        assertEquals(2, items.getChildCount());
        items.getChildAt(1).performClick();
        assertEquals(List.of("Eye comfort"), tapped);
    }
}
