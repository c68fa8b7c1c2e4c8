/*
 * Opens or closes the menu on each click of the main button by calling
 * ColorFloatingButton.toggleMenu.
 */
package com.calvofen.support.widget.floatingbutton;

import android.view.View;

class MainClickListener implements View.OnClickListener {
    final ColorFloatingButton floatingButton;

    MainClickListener(ColorFloatingButton floatingButton) {
        this.floatingButton = floatingButton;
    }

    @Override
    public void onClick(View v) {
        this.floatingButton.toggleMenu();
    }
}
