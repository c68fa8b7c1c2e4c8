/*
 * The constructor fixes the orientation, hands the outline, the default animator and any XML state
 * list animator to AppBarElevationHelper in that order, and registers an AppBarInsetsListener.
 * applyWindowInsets is the step that pads for the status bar.
 */
package color.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Vertical app bar that sits above the content of a CoordinatorLayout. It raises its elevation
 * through AppBarElevationHelper and keeps its children below the status bar.
 */
public class ColorAppBarLayout extends LinearLayout {

    public ColorAppBarLayout(Context context) {
        this(context, null);
    }

    public ColorAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides any android:orientation in the layout.
        setOrientation(VERTICAL);
        AppBarElevationHelper.applyBoundsOutline(this);
        // The default animator first, so that an android:stateListAnimator attribute replaces it.
        AppBarElevationHelper.applyElevationAnimator(this, getElevation());
        AppBarElevationHelper.applyStateListAnimator(this, attrs, 0, 0);
        ViewCompat.setOnApplyWindowInsetsListener(this, new AppBarInsetsListener(this));
    }

    WindowInsetsCompat applyWindowInsets(WindowInsetsCompat insets) {
        // The top inset replaces the top padding rather than adding to it, and the insets are
        // returned unconsumed for other views.
        setPadding(getPaddingLeft(), insets.getSystemWindowInsetTop(), getPaddingRight(), getPaddingBottom());
        return insets;
    }
}
