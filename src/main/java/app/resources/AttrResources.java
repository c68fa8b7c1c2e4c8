/*
 * Gathers R.attr ids under their own names so widget code imports one class. Each field is the R
 * field of the same name, so dropping an attribute from the resources breaks compilation here.
 */
package app.resources;

import com.coloros.locationproxy.R;

/**
 * Attribute ids that the library reads, taken from the generated R.
 */
public final class AttrResources {
    /**
     * An attribute id like these can be passed as the defStyleAttr of obtainStyledAttributes or of
     * a view constructor, which then uses the default style that the current theme assigns to it.
     */
    public static final int colorActivityDialogPreferenceStyle = R.attr.colorActivityDialogPreferenceStyle;
    public static final int colorHorizontalProgressBarStyle = R.attr.colorHorizontalProgressBarStyle;
    public static final int colorInputPreferenceStyle = R.attr.colorInputPreferenceStyle;
    public static final int colorJumpPreferenceStyle = R.attr.colorJumpPreferenceStyle;
    public static final int colorLoadingViewStyle = R.attr.colorLoadingViewStyle;
    public static final int colorMarkPreferenceStyle = R.attr.colorMarkPreferenceStyle;
    public static final int colorSlideSelectPreferenceStyle = R.attr.colorSlideSelectPreferenceStyle;
    public static final int colorStateCollapsed = R.attr.colorStateCollapsed;
    public static final int colorStateCollapsible = R.attr.colorStateCollapsible;
    public static final int colorSwitchLoadPreferenceStyle = R.attr.colorSwitchLoadPreferenceStyle;
    public static final int colorSwitchWithDividerPreferenceStyle = R.attr.colorSwitchWithDividerPreferenceStyle;
    /**
     * Like any attribute id, these resolve to a value only through the theme, for example with
     * Theme.resolveAttribute.
     */
    public static final int colorTintControlNormal = R.attr.colorTintControlNormal;
    public static final int colorTintLightNormal = R.attr.colorTintLightNormal;
    public static final int oppoCheckBoxStyle = R.attr.oppoCheckBoxStyle;
    public static final int oppo_state_allSelect = R.attr.oppo_state_allSelect;
    public static final int oppo_state_partSelect = R.attr.oppo_state_partSelect;
    public static final int popupWindowStyle = R.attr.popupWindowStyle;
    public static final int switchPreferenceCompatStyle = R.attr.switchPreferenceCompatStyle;
    public static final int switchPreferenceStyle = R.attr.switchPreferenceStyle;
}
