/*
 * Each constant holds the R.style id of the same name, so popup code names its window animations
 * here. Renaming or removing one of these styles breaks compilation at this class.
 */
package app.resources;

import com.coloros.locationproxy.R;

/**
 * Window animation styles of the popups, taken from the generated R.
 */
public final class AnimationRes {
    public static final int Animation_ColorSupport_DropDownDown = R.style.Animation_ColorSupport_DropDownDown;
    public static final int Animation_ColorSupport_DropDownUp = R.style.Animation_ColorSupport_DropDownUp;
    public static final int Animation_ColorSupport_PopupWindow = R.style.Animation_ColorSupport_PopupWindow;
}
