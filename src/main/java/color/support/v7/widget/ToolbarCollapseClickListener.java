package color.support.v7.widget;

import android.view.View;

/**
 * Collapses the toolbar's expanded action view on click.
 */
class ToolbarCollapseClickListener implements View.OnClickListener {

    final Toolbar toolbar;

    ToolbarCollapseClickListener(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        // Any click collapses the action view; the clicked view itself is not used.
        toolbar.collapseActionView();
    }

}
