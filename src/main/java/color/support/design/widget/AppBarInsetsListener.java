/*
 * Passes window insets dispatched to the view on to the owning ColorAppBarLayout, whose result is
 * returned to the framework as the remaining insets.
 */
package color.support.design.widget;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

class AppBarInsetsListener implements OnApplyWindowInsetsListener {
    final ColorAppBarLayout layout;

    AppBarInsetsListener(ColorAppBarLayout layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return layout.applyWindowInsets(insets);
    }
}
