/*
 * Pairs R.styleable attribute arrays with indices into them. An array is passed to
 * obtainStyledAttributes, and the index constant named Array_attribute picks that attribute's
 * entry in the returned TypedArray, so an index only makes sense with its own array. The array
 * fields hold R's arrays themselves, not copies, so nothing may write into them.
 */
package app.resources;

import com.coloros.locationproxy.R;

/**
 * Styleable arrays and indices that the library reads, taken from the generated R.
 */
public final class StyleableRes {
    /**
     * The red dot array has ten indices, from corner radius to small width, and each is readable
     * only from a TypedArray obtained with this array.
     */
    public static final int[] ColorHintRedDot = R.styleable.ColorHintRedDot;
    public static final int ColorHintRedDot_colorCornerRadius = R.styleable.ColorHintRedDot_colorCornerRadius;
    public static final int ColorHintRedDot_colorDotDiameter = R.styleable.ColorHintRedDot_colorDotDiameter;
    public static final int ColorHintRedDot_colorEllipsisDiameter = R.styleable.ColorHintRedDot_colorEllipsisDiameter;
    public static final int ColorHintRedDot_colorHeight = R.styleable.ColorHintRedDot_colorHeight;
    public static final int ColorHintRedDot_colorHintRedDotColor = R.styleable.ColorHintRedDot_colorHintRedDotColor;
    public static final int ColorHintRedDot_colorHintRedDotTextColor = R.styleable.ColorHintRedDot_colorHintRedDotTextColor;
    public static final int ColorHintRedDot_colorHintTextSize = R.styleable.ColorHintRedDot_colorHintTextSize;
    public static final int ColorHintRedDot_colorLargeWidth = R.styleable.ColorHintRedDot_colorLargeWidth;
    public static final int ColorHintRedDot_colorMediumWidth = R.styleable.ColorHintRedDot_colorMediumWidth;
    public static final int ColorHintRedDot_colorSmallWidth = R.styleable.ColorHintRedDot_colorSmallWidth;
    /**
     * Two colour indices for the horizontal progress bar. A missing attribute falls back to the
     * default passed to the TypedArray getter.
     */
    public static final int[] ColorHorizontalProgressBar = R.styleable.ColorHorizontalProgressBar;
    public static final int ColorHorizontalProgressBar_colorHorizontalProgressBarBackgroundColor = R.styleable.ColorHorizontalProgressBar_colorHorizontalProgressBarBackgroundColor;
    public static final int ColorHorizontalProgressBar_colorHorizontalProgressBarProgressColor = R.styleable.ColorHorizontalProgressBar_colorHorizontalProgressBarProgressColor;
    /**
     * Content and hint for the input preference. A text attribute can be read with getText, which
     * keeps styled text, or with getString.
     */
    public static final int[] ColorInputPreference = R.styleable.ColorInputPreference;
    public static final int ColorInputPreference_colorContent = R.styleable.ColorInputPreference_colorContent;
    public static final int ColorInputPreference_colorHint = R.styleable.ColorInputPreference_colorHint;
    /**
     * Jump preference indices. Each numbered status is read by its own index constant, not by
     * offsetting from the first.
     */
    public static final int[] ColorJumpPreference = R.styleable.ColorJumpPreference;
    public static final int ColorJumpPreference_colorClickStyle = R.styleable.ColorJumpPreference_colorClickStyle;
    public static final int ColorJumpPreference_color_jump_mark = R.styleable.ColorJumpPreference_color_jump_mark;
    public static final int ColorJumpPreference_color_jump_status1 = R.styleable.ColorJumpPreference_color_jump_status1;
    public static final int ColorJumpPreference_color_jump_status2 = R.styleable.ColorJumpPreference_color_jump_status2;
    public static final int ColorJumpPreference_color_jump_status3 = R.styleable.ColorJumpPreference_color_jump_status3;
    public static final int[] ColorMarkPreference = R.styleable.ColorMarkPreference;
    public static final int ColorMarkPreference_colorMarkStyle = R.styleable.ColorMarkPreference_colorMarkStyle;
    /**
     * ColorPreference's indices come after ColorPreferenceCategory in this list because the fields
     * are sorted by name; they still index ColorPreference, not the category array.
     */
    public static final int[] ColorPreference = R.styleable.ColorPreference;
    public static final int[] ColorPreferenceCategory = R.styleable.ColorPreferenceCategory;
    public static final int ColorPreferenceCategory_isFirstCategory = R.styleable.ColorPreferenceCategory_isFirstCategory;
    public static final int ColorPreference_colorAssignment = R.styleable.ColorPreference_colorAssignment;
    public static final int ColorPreference_colorDividerDrawable = R.styleable.ColorPreference_colorDividerDrawable;
    public static final int ColorPreference_colorEnalbeClickSpan = R.styleable.ColorPreference_colorEnalbeClickSpan;
    public static final int ColorPreference_colorShowDivider = R.styleable.ColorPreference_colorShowDivider;
    public static final int ColorPreference_hasBorder = R.styleable.ColorPreference_hasBorder;
    public static final int ColorPreference_preference_icon_radius = R.styleable.ColorPreference_preference_icon_radius;
    public static final int[] ColorSlideSelectPreference = R.styleable.ColorSlideSelectPreference;
    public static final int ColorSlideSelectPreference_color_select_status1 = R.styleable.ColorSlideSelectPreference_color_select_status1;
    /**
     * Snack bar indices for the icon, the default content text and the disappear time. Each
     * TypedArray getter takes a default that is returned when the attribute is unset.
     */
    public static final int[] ColorSnackBar = R.styleable.ColorSnackBar;
    public static final int ColorSnackBar_colorSnackBarIcon = R.styleable.ColorSnackBar_colorSnackBarIcon;
    public static final int ColorSnackBar_defaultSnackBarContentText = R.styleable.ColorSnackBar_defaultSnackBarContentText;
    public static final int ColorSnackBar_snackBarDisappearTime = R.styleable.ColorSnackBar_snackBarDisappearTime;
    /**
     * Max height index for the scroll view. A dimension attribute is read with
     * getDimensionPixelSize, which rounds to whole pixels.
     */
    public static final int[] MaxHeightScrollView = R.styleable.MaxHeightScrollView;
    public static final int MaxHeightScrollView_scrollViewMaxHeight = R.styleable.MaxHeightScrollView_scrollViewMaxHeight;
    /**
     * The check box array's two indices, for its button and its state.
     */
    public static final int[] OppoCheckBox = R.styleable.OppoCheckBox;
    public static final int OppoCheckBox_oppoButton = R.styleable.OppoCheckBox_oppoButton;
    public static final int OppoCheckBox_oppoState = R.styleable.OppoCheckBox_oppoState;
    /**
     * PopupWindow and PopupWindowCompat are separate arrays. The PopupWindow_ indices follow
     * PopupWindowCompat only because of name order, and each index works only with its own array.
     */
    public static final int[] PopupWindow = R.styleable.PopupWindow;
    public static final int[] PopupWindowCompat = R.styleable.PopupWindowCompat;
    /**
     * An android_ prefix marks the index of a platform attribute, here
     * android:popupAnimationStyle, held in the same array as the library's own attributes.
     */
    public static final int PopupWindowCompat_android_popupAnimationStyle = R.styleable.PopupWindowCompat_android_popupAnimationStyle;
    public static final int PopupWindowCompat_supportPopupElevation = R.styleable.PopupWindowCompat_supportPopupElevation;
    public static final int PopupWindow_android_popupBackground = R.styleable.PopupWindow_android_popupBackground;
    public static final int PopupWindow_overlapAnchor = R.styleable.PopupWindow_overlapAnchor;
    /**
     * The Preference array is read here only for the platform title attribute.
     */
    public static final int[] Preference = R.styleable.Preference;
    public static final int Preference_android_title = R.styleable.Preference_android_title;
}
