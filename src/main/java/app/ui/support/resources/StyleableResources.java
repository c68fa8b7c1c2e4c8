/*
 * Pairs the styleable arrays of the button, the max-height linear layout and the loading view with
 * indices into them. Each index is valid only in a TypedArray obtained with its own array, and the
 * array fields are R's own arrays, not copies.
 */
package app.ui.support.resources;

import com.coloros.locationproxy.R;

/**
 * Styleable arrays and indices of the support widgets, taken from the generated R.
 */
public final class StyleableResources {
    /**
     * Five button indices. Each TypedArray getter takes a default that is returned when the layout
     * leaves the attribute out.
     */
    public static final int[] ColorButton = R.styleable.ColorButton;
    public static final int ColorButton_animColorEnable = R.styleable.ColorButton_animColorEnable;
    public static final int ColorButton_brightness = R.styleable.ColorButton_brightness;
    public static final int ColorButton_disabledColor = R.styleable.ColorButton_disabledColor;
    public static final int ColorButton_drawableColor = R.styleable.ColorButton_drawableColor;
    public static final int ColorButton_drawableRadius = R.styleable.ColorButton_drawableRadius;
    /**
     * Separate landscape and portrait maximum heights; which one applies is left to the reading
     * code.
     */
    public static final int[] ColorMaxLinearLayout = R.styleable.ColorMaxLinearLayout;
    public static final int ColorMaxLinearLayout_landscapeMaxHeight = R.styleable.ColorMaxLinearLayout_landscapeMaxHeight;
    public static final int ColorMaxLinearLayout_portraitMaxHeight = R.styleable.ColorMaxLinearLayout_portraitMaxHeight;
    public static final int[] colorLoadingView = R.styleable.colorLoadingView;
    public static final int colorLoadingView_colorLoadingViewBgCircleColor = R.styleable.colorLoadingView_colorLoadingViewBgCircleColor;
    public static final int colorLoadingView_colorLoadingViewColor = R.styleable.colorLoadingView_colorLoadingViewColor;
    public static final int colorLoadingView_colorLoadingViewHeight = R.styleable.colorLoadingView_colorLoadingViewHeight;
    public static final int colorLoadingView_colorLoadingViewType = R.styleable.colorLoadingView_colorLoadingViewType;
    public static final int colorLoadingView_colorLoadingViewWidth = R.styleable.colorLoadingView_colorLoadingViewWidth;
}
