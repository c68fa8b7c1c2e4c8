package color.widget.ui;

import android.content.res.ColorStateList;

/**
 * Utils for creating ColorStateList.
 */
public class ColorStateListUtils {
    private static final int[] EMPTY_STATE_SET = {};

    /**
     * Create a ColorStateList, which has two colors, one for enabled or default state, one for
     * disabled state.
     */
    public static ColorStateList createColorStateList(int enabledOrDefaultColor, int disabledColor) {
        // The first matching state set wins and the empty set matches every state, so the disabled
        // entry must stay first.
        return new ColorStateList(new int[][]{new int[]{-android.R.attr.state_enabled},
                EMPTY_STATE_SET},
                new int[]{disabledColor, enabledOrDefaultColor});
    }
}
