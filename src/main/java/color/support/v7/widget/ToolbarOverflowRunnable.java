/*
 * Runnable that asks the toolbar given at construction to show its overflow menu each time it
 * runs.
 */
package color.support.v7.widget;

/**
 * Shows the toolbar's overflow menu.
 */
class ToolbarOverflowRunnable implements Runnable {

    final Toolbar toolbar;

    ToolbarOverflowRunnable(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void run() {
        toolbar.showOverflowMenu();
    }

}
