/*
 * Toggles the menu whenever the item view is clicked, leaving all the logic to
 * ColorFloatingButtonItemView.toggleMenu.
 */
package com.calvofen.support.widget.floatingbutton;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ColorFloatingButtonItemView itemView;

    ItemClickListener(ColorFloatingButtonItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        this.itemView.toggleMenu();
    }
}
