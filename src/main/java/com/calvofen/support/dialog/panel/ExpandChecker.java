package com.calvofen.support.dialog.panel;

/**
 * Tells whether a released panel may settle in its expanded state.
 */
public interface ExpandChecker {
    /**
     * 是否可以展开。
     *
     * @return {@code true}   可以展开
     */
    boolean canExpand();

}
