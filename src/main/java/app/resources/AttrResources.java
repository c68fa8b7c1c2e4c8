package app.resources;

import com.coloros.locationproxy.R;

/**
 * Attribute ids that the library reads, taken from the generated R.
 */
public final class AttrResources {
    public static final int colorStateCollapsed = R.attr.colorStateCollapsed;
    public static final int colorStateCollapsible = R.attr.colorStateCollapsible;
}
