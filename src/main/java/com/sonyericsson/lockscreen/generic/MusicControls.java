package com.sonyericsson.lockscreen.generic;

/**
 * Interface between this layout and the parent.
 */
public interface MusicControls {
    /**
     * Declares that the music controls should show that one or more controls
     * are activated.
     * @param active Set to true to show active controls, and false to not.
     */
    void setControlsActive(boolean active);

    /**
     * This should be called whenever there is user interaction in the music
     * controls.
     */
    void onUserInteraction();
}
