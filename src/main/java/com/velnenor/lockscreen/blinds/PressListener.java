package com.velnenor.lockscreen.blinds;

/**
 * Press Listener interface is available for BlindsRenderer class
 */
public interface PressListener {

    /**
     * x and y are normalized. fromTouch is false for extrapolated fling moves.
     */
    public void onPressMove(float x, float y, boolean fromTouch);

    /**
     * Called when (int)(blindCount * y) changes.
     */
    public void onBlindChanged(int blindIndex, int blindCount);

}
