package app.resources;

import com.coloros.locationproxy.R;

/**
 * Styleable arrays and indices that the library reads, taken from the generated R.
 */
public final class StyleableRes {
    public static final int[] ColorHorizontalProgressBar = R.styleable.ColorHorizontalProgressBar;
    public static final int ColorHorizontalProgressBar_colorHorizontalProgressBarBackgroundColor = R.styleable.ColorHorizontalProgressBar_colorHorizontalProgressBarBackgroundColor;
    public static final int ColorHorizontalProgressBar_colorHorizontalProgressBarProgressColor = R.styleable.ColorHorizontalProgressBar_colorHorizontalProgressBarProgressColor;
    public static final int[] OppoCheckBox = R.styleable.OppoCheckBox;
    public static final int OppoCheckBox_oppoButton = R.styleable.OppoCheckBox_oppoButton;
    public static final int OppoCheckBox_oppoState = R.styleable.OppoCheckBox_oppoState;
}
