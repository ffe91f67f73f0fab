package com.velnenor.lockscreen.blinds;

/**
 * Callback interface for when widget switches are initiated.
 *
 */
public interface SlideListener {

    /**
     * Called when the widget should be toggled.
     */
    void toggleWidget();

    /**
     * Called when the phone exits the lock screen.
     */
    void onExit();
}
