/*
 * Holds the R.bool id of the same name; the value itself is read through Resources.getBoolean.
 */
package app.resources;

import com.coloros.locationproxy.R;

/**
 * Booleans that the library reads, taken from the generated R.
 */
public final class BoolRes {
    public static final int is_dialog_preference_immersive = R.bool.is_dialog_preference_immersive;
}
