/*
 * Adjusts a DismissAwarePopupWindow's window layout params: FLAG_SECURE keeps the popup's content
 * out of screenshots and non-secure displays, and a fixed title names the window.
 */
package com.calvofen.support.widget;

import android.view.WindowManager;

import color.support.v7.widget.DismissAwarePopupWindow;

class SecurityPopupInitializer implements DismissAwarePopupWindow.LayoutParamsListener {
    final SecurityKeyboardView view;

    SecurityPopupInitializer(SecurityKeyboardView view) {
        this.view = view;
    }

    @Override
    public void onLayoutParams(WindowManager.LayoutParams lp) {
        lp.flags |= WindowManager.LayoutParams.FLAG_SECURE;
        lp.setTitle("ColorSecurityPopupWindow");
    }
}
