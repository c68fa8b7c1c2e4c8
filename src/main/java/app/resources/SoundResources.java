/*
 * Supplies three compile-time int constants, numbered consecutively from 2131689472, for callers
 * to reference.
 */
package app.resources;

public final class SoundResources {
    public static final int color_numberpicker_click = 2131689472;
    public static final int color_switch_sound_off = 2131689473;
    public static final int color_switch_sound_on = 2131689474;
}
