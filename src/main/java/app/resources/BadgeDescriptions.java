/*
 * Supplies two compile-time int constants with consecutive values for callers.
 */
package app.resources;

public final class BadgeDescriptions {
    public static final int mtrl_badge_content_description = 2131623936;
    public static final int red_dot_with_number_description = 2131623937;
}
