/*
 * Reports a click on a menu item view to that view's actionListener, passing the bound
 * ColorFloatingButtonItem. If no listener is set or no item is bound, the click is dropped.
 */
package com.calvofen.support.widget.floatingbutton;

import android.view.View;

class ItemActionListener implements View.OnClickListener {
    final ColorFloatingButtonItemView itemView;

    ItemActionListener(ColorFloatingButtonItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        ColorFloatingButtonItem colorFloatingButtonItem = this.itemView.getColorFloatingButtonItem();
        if (this.itemView.actionListener != null && colorFloatingButtonItem != null) {
            this.itemView.actionListener.onActionSelected(colorFloatingButtonItem);
        }
    }
}
