/*
 * Declares a scroller contract. Callers start motion with startScroll or fling, then poll
 * computeScrollOffset and read the current and final positions, velocity and progress. They can
 * also report that a horizontal or vertical edge was reached, or abort the motion.
 */
package com.calvofen.support.widget;

import android.view.animation.Interpolator;

public interface EdgeScroller {

    boolean isFinished();

    void abortAnimation();

    void setFinalX(int newX);

    float getCurrVelocity();

    int getCurrY();

    int getCurrX();

    int getFinalY();

    int getFinalX();

    float getProgress();

    boolean computeScrollOffset();

    void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
               int minY, int maxY);

    void notifyHorizontalEdgeReached(int startX, int finalX, int overX);

    void notifyVerticalEdgeReached(int startY, int finalY, int overY);

    void setInterpolator(Interpolator mInterpolator);
    void startScroll(int currentX, int currentY, int scaleX, int scaleY, int duration);
}
