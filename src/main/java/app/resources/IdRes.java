/*
 * Each field holds the R.id of the same name, for findViewById on views inflated from the
 * library's layouts. An id finds a view only within the hierarchy that was inflated.
 */
package app.resources;

import com.coloros.locationproxy.R;

/**
 * View ids that the library looks up, taken from the generated R.
 */
public final class IdRes {
    public static final int assignment = R.id.assignment;
    public static final int color_head_mark = R.id.color_head_mark;
    public static final int color_preference = R.id.color_preference;
    public static final int color_preference_widget_jump = R.id.color_preference_widget_jump;
    /**
     * The three numbered status text ids and the select one are separate ids. The build does not
     * promise consecutive values, so never add to one id to reach the next.
     */
    public static final int color_statusText1 = R.id.color_statusText1;
    public static final int color_statusText2 = R.id.color_statusText2;
    public static final int color_statusText3 = R.id.color_statusText3;
    public static final int color_statusText_select = R.id.color_statusText_select;
    public static final int color_tail_mark = R.id.color_tail_mark;
    public static final int divider_line = R.id.divider_line;
    public static final int edittext_container = R.id.edittext_container;
    /**
     * Snack bar view ids. findViewById returns null when the inflated layout has no view with the
     * id, so callers must check.
     */
    public static final int iv_color_snack_bar_icon = R.id.iv_color_snack_bar_icon;
    public static final int main_layout = R.id.main_layout;
    public static final int oppo_category_root = R.id.oppo_category_root;
    public static final int oppo_category_top_divider = R.id.oppo_category_top_divider;
    public static final int recommended_list = R.id.recommended_list;
    public static final int switchWidget = R.id.switchWidget;
    public static final int switch_layout = R.id.switch_layout;
    public static final int tv_color_snack_bar_action = R.id.tv_color_snack_bar_action;
    public static final int tv_color_snack_bar_content = R.id.tv_color_snack_bar_content;
}
