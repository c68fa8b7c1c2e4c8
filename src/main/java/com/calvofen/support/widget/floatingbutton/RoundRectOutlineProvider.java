/*
 * Shapes an item view's shadow as a rectangle covering the full bounds with 5.67 dp corners, drawn
 * at 30% opacity.
 */
package com.calvofen.support.widget.floatingbutton;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

class RoundRectOutlineProvider extends ViewOutlineProvider {
    final ColorFloatingButtonItemView itemView;

    RoundRectOutlineProvider(ColorFloatingButtonItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setAlpha(0.3f);
        // The radius is converted using the item view's context, so it scales with screen density,
        // while the outlined view's own size sets the rectangle.
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ColorFloatingButtonItemView.dpToPx(this.itemView.getContext(), 5.67f));
    }
}
