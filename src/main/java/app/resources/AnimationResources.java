/*
 * Supplies thirty compile-time int constants whose values run without gaps from 2131427328 to
 * 2131427357, rising by one with each declaration; as static final ints with constant
 * initializers, the Java compiler copies each number into every class that references it, so
 * callers see a changed value only after they are recompiled.
 */
package app.resources;

public final class AnimationResources {
    public static final int android_alert_dialog_enter = 2131427328;
    public static final int android_alert_dialog_exit = 2131427329;
    public static final int android_decelerate_quint = 2131427330;
    /**
     * The _0 and _1 pairs sit on neighbouring values, 2131427331 and 2131427332, then 2131427333
     * and 2131427334 for unchecked, only because their names sort together.
     */
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2131427331;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2131427332;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2131427333;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2131427334;
    public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 2131427335;
    public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 2131427336;
    public static final int color_activity_close_slide = 2131427337;
    public static final int color_activity_open_slide = 2131427338;
    /**
     * color_task_scale_down is 2131427339 and color_task_scale_up is 2131427340 because values
     * follow name order, so callers should name the constant they need rather than add or subtract
     * one from a neighbour.
     */
    public static final int color_task_scale_down = 2131427339;
    public static final int color_task_scale_up = 2131427340;
    public static final int color_task_slide = 2131427341;
    public static final int fast_out_slow_in = 2131427342;
    public static final int mtrl_fast_out_linear_in = 2131427343;
    public static final int mtrl_fast_out_slow_in = 2131427344;
    public static final int mtrl_linear = 2131427345;
    public static final int mtrl_linear_out_slow_in = 2131427346;
    public static final int oppo_close_slide_enter_alpha_interpolator = 2131427347;
    public static final int oppo_close_slide_enter_translate_interpolator = 2131427348;
    public static final int oppo_close_slide_exit_alpha_interpolator = 2131427349;
    public static final int oppo_curve_ease = 2131427350;
    public static final int oppo_curve_opacity_inout = 2131427351;
    public static final int oppo_decelerate_cubic = 2131427352;
    public static final int oppo_open_slide_alpha_interpolator = 2131427353;
    public static final int oppo_open_slide_translate_interpolator = 2131427354;
    public static final int oppo_push_down_interpolator = 2131427355;
    public static final int oppo_push_up_interpolator = 2131427356;
    public static final int oppo_slide_interpolator = 2131427357;
}
