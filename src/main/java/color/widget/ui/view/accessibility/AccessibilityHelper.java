/*
 * Exposes one virtual view, id 0, to ExploreByTouchHelper. Hit tests and node filling ask the
 * listener for fresh bounds each time, in host view coordinates, and no actions are handled.
 * Without a listener there are no virtual views at all.
 */
package color.widget.ui.view.accessibility;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import java.util.List;

/**
 * Presents a custom-drawn view to accessibility as one item, whose bounds and description come
 * from its listener.
 */
public class AccessibilityHelper extends ExploreByTouchHelper {
    private static final int ITEM_ID = 0;
    private final Rect itemBounds = new Rect();
    private AccessibilityListener listener;

    public AccessibilityHelper(@NonNull View host) {
        super(host);
    }

    public void setAccessibilityListener(AccessibilityListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getVirtualViewAt(float x, float y) {
        if (listener == null) {
            return INVALID_ID;
        }
        listener.getItemBounds(itemBounds);
        // Touch coordinates are truncated to ints, and Rect.contains excludes the right and bottom
        // edges, so an empty rect matches nothing.
        return itemBounds.contains((int) x, (int) y) ? ITEM_ID : INVALID_ID;
    }

    @Override
    protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        if (listener != null) {
            virtualViewIds.add(ITEM_ID);
        }
    }

    @Override
    protected void onPopulateNodeForVirtualView(int virtualViewId, @NonNull AccessibilityNodeInfoCompat node) {
        // ExploreByTouchHelper requires both parent bounds and a text or content description to be
        // set here, and throws otherwise.
        listener.getItemBounds(itemBounds);
        node.setBoundsInParent(itemBounds);
        node.setContentDescription(listener.getItemDescription());
    }

    @Override
    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        // Returning false reports every action as not handled.
        return false;
    }

    public interface AccessibilityListener {
        void getItemBounds(Rect rect);

        CharSequence getItemDescription();
    }
}
