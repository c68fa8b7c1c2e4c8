/*
 * A SwitchCompat that, on a real change of checked state, can play a preloaded on or off sound and
 * give a haptic click. startLoading sets a loading flag, dims the thumb if the loading style is on
 * and tells the listener. About 600 ms later finishLoading clears the flag and toggles, and the
 * toggle goes through setChecked and so through the sound and the feedback.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;

import androidx.appcompat.widget.SwitchCompat;

import app.resources.SoundResources;
import color.widget.ui.SoundPlayer;

/**
 * The switch of the preference rows. When asked to, it plays its on or off sound and gives
 * haptic feedback as it turns, and it can show a loading state before it turns.
 */
public class ColorSwitch extends SwitchCompat {
    /**
     * How long the loading state shows before the switch turns.
     */
    private static final long LOADING_DURATION = 600;
    /**
     * Loading is cleared before the toggle, so the listener hears false before the switch turns,
     * and a startLoading called from within the toggle is not refused.
     */
    private final Runnable finishLoading = () -> {
        setLoading(false);
        toggle();
    };
    private int soundOn;
    private int soundOff;
    private boolean shouldPlaySound;
    private boolean tactileFeedbackEnabled;
    private boolean loadingStyle;
    private boolean loading;
    private OnLoadingStateChangedListener loadingStateListener;

    public ColorSwitch(Context context) {
        this(context, null);
    }

    public ColorSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.switchStyle);
    }

    public ColorSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Loaded now, so that the sounds are ready by the first turn.
        soundOn = SoundPlayer.getInstance().loadSound(context, SoundResources.color_switch_sound_on);
        soundOff = SoundPlayer.getInstance().loadSound(context, SoundResources.color_switch_sound_off);
    }

    @Override
    public void setChecked(boolean checked) {
        // Compared before super.setChecked, because afterwards isChecked() already equals checked.
        // Setting the current value again gives no sound and no feedback. Any call made while the
        // super constructor runs sees both flags still false.
        boolean turned = checked != isChecked();
        super.setChecked(checked);
        if (turned && shouldPlaySound) {
            SoundPlayer.getInstance().playSound(getContext(), checked ? soundOn : soundOff, 1, 1, 0, 0, 1);
        }
        if (turned && tactileFeedbackEnabled) {
            performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
        }
    }

    public void setShouldPlaySound(boolean shouldPlaySound) {
        this.shouldPlaySound = shouldPlaySound;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedbackEnabled = enabled;
    }

    /**
     * Shows the current state at once, without the thumb's animation.
     */
    public void refreshState() {
        jumpDrawablesToCurrentState();
    }

    public void setLoadingStyle(boolean loadingStyle) {
        this.loadingStyle = loadingStyle;
    }

    /**
     * With the loading style, the thumb is dimmed while loading.
     */
    public void applyLoadingStyle() {
        Drawable thumb = getThumbDrawable();
        if (thumb != null) {
            // 128 of 255 is about half opacity, and it applies only while both the loading style
            // and loading are on. setLoadingStyle does not reapply the alpha, so a change there
            // shows on the next call to this method.
            thumb.setAlpha(loadingStyle && loading ? 128 : 255);
        }
        invalidate();
    }

    public void setOnLoadingStateChangedListener(OnLoadingStateChangedListener listener) {
        loadingStateListener = listener;
    }

    /**
     * Shows the loading state for a moment, then turns the switch.
     */
    public void startLoading() {
        // A second call while loading is ignored, so only one finishLoading is ever pending and
        // the switch turns once.
        if (loading) {
            return;
        }
        setLoading(true);
        // LOADING_DURATION is in milliseconds, as postDelayed expects.
        postDelayed(finishLoading, LOADING_DURATION);
    }

    private void setLoading(boolean loading) {
        // The flag is set before applyLoadingStyle reads it, and the listener is called last, so
        // it sees the thumb already updated.
        this.loading = loading;
        applyLoadingStyle();
        if (loadingStateListener != null) {
            loadingStateListener.onLoadingStateChanged(this, loading);
        }
    }

    public interface OnLoadingStateChangedListener {
        void onLoadingStateChanged(ColorSwitch view, boolean loading);
    }
}
