package color.support.v7.widget;

import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

/**
 * Forwards action menu item clicks to the toolbar's menu item click listener.
 */
class ToolbarMenuItemClickAdapter implements ActionMenuView.OnMenuItemClickListener {

    final Toolbar toolbar;

    ToolbarMenuItemClickAdapter(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Without a toolbar listener the click is reported as unhandled.
        if (toolbar.mOnMenuItemClickListener != null) {
            return toolbar.mOnMenuItemClickListener.onMenuItemClick(item);
        }
        return false;
    }

}
