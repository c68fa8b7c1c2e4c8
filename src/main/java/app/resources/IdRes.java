package app.resources;

import com.coloros.locationproxy.R;

/**
 * View ids that the library looks up, taken from the generated R.
 */
public final class IdRes {
    public static final int iv_color_snack_bar_icon = R.id.iv_color_snack_bar_icon;
    public static final int tv_color_snack_bar_action = R.id.tv_color_snack_bar_action;
    public static final int tv_color_snack_bar_content = R.id.tv_color_snack_bar_content;
}
