/*
 * Callback that receives an int position when a slide selection occurs.
 */
package com.calvofen.support.widget.slideselect;

public interface SlideSelectListener {
    void onSlideSelected(int pos);
}
