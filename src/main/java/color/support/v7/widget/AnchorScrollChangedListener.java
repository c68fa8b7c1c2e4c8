/*
 * On every scroll in the anchor's view tree, this recomputes the popup's position from the stored
 * anchor offsets and gravity and moves the popup there. Nothing happens once the anchor has been
 * collected or when the popup has no view.
 */
package color.support.v7.widget;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/**
 * Keeps a drop-down popup on its anchor while the anchor scrolls.
 */
class AnchorScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    final AnchoredPopupWindow popup;

    AnchorScrollChangedListener(AnchoredPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onScrollChanged() {
        View anchor = popup.mAnchor != null ? popup.mAnchor.get() : null;
        if (anchor != null && popup.popupView != null) {
            WindowManager.LayoutParams p = (WindowManager.LayoutParams) popup.popupView.getLayoutParams();
            // computePosition receives the popup view's own layout params, whose x and y are then
            // passed to update; its result decides whether the popup sits above the anchor.
            popup.setAboveAnchor(popup.computePosition(anchor, p, popup.anchorX, popup.anchorY, popup.anchorGravity));
            popup.update(p.x, p.y, -1, -1, true);
        }
    }
}
