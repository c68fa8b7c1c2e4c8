package com.calvofen.support.dialog.panel;

/**
 * drag listener for a draggable panel
 */
public interface SheetDragListener {

    /**
     * compute the top offset while the view is dragged at or above the expanded offset
     * return 0 if do not need a top offset
     *
     * @param dy             vertical drag delta
     * @param expandedOffset expanded offset of the panel
     * @return top offset if apply
     */
    int computeOffset(int dy, int expandedOffset);

    /**
     * consume the release when the view was dragged above the expanded offset
     *
     * @param expandedOffset expanded offset of the panel
     */
    void onDragReleased(int expandedOffset);

    void onCancel();

}
