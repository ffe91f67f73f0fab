package com.velnenor.lockscreen.blinds;

/**
 * Press Listener interface is available for BlindsRenderer class
 */
public interface PressListener {

    /**
     * x and y are normalized. down is true only for the move that starts a press.
     */
    public void onPressMove(float x, float y, boolean down);

    /**
     * Called when (int)(blindCount * y) changes.
     */
    public void onBlindChanged(int blindIndex, int blindCount);

}
