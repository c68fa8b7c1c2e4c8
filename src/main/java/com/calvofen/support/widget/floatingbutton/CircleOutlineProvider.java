/*
 * Gives a view an oval outline that fills its full bounds, so its elevation shadow is round and
 * drawn at 30% opacity.
 */
package com.calvofen.support.widget.floatingbutton;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class CircleOutlineProvider extends ViewOutlineProvider {
    final ColorFloatingButtonItemView itemView;

    CircleOutlineProvider(ColorFloatingButtonItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setAlpha(0.3f);
        // The outline uses the current width and height, so a view that is not square gets an
        // ellipse rather than a circle.
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
}
