/*
 * Extends the AppCompat toolbar with a centred-title mode and its own menu click routing. The
 * listener is only stored, getMenu hands the adapter to each ActionMenuView child, and onLayout
 * shifts the title after the normal layout.
 */
package color.support.v7.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

/**
 * Toolbar whose title can be centred. Action menu item clicks reach the listener set with
 * setOnMenuItemClickListener through ToolbarMenuItemClickAdapter.
 */
public class Toolbar extends androidx.appcompat.widget.Toolbar {

    OnMenuItemClickListener mOnMenuItemClickListener;
    private final ToolbarMenuItemClickAdapter menuItemClickAdapter = new ToolbarMenuItemClickAdapter(this);
    private boolean titleCenterStyle;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsTitleCenterStyle(boolean center) {
        titleCenterStyle = center;
        requestLayout();
    }

    @Override
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        // super is not called, so the base toolbar keeps no listener of its own.
        mOnMenuItemClickListener = listener;
    }

    @Override
    public Menu getMenu() {
        // The first call creates the action menu view.
        Menu menu = super.getMenu();
        // Runs on every call, so a menu view created since the last call also gets the adapter.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ActionMenuView) {
                ((ActionMenuView) getChildAt(i)).setOnMenuItemClickListener(menuItemClickAdapter);
            }
        }
        return menu;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!titleCenterStyle) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView && TextUtils.equals(((TextView) child).getText(), getTitle())) {
                // super.onLayout has just placed the title, so the shift never adds up across
                // passes. A width of 1080 and a 300-wide title at left 200 move it by (1080 - 300)
                // / 2 - 200 = 190.
                child.offsetLeftAndRight((getWidth() - child.getWidth()) / 2 - child.getLeft());
            }
        }
    }
}
