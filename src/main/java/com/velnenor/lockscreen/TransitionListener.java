package com.velnenor.lockscreen;

/**
 * Callback interface for transitions.
 */
public interface TransitionListener {
    /**
     * Called when the transition is complete.
     */
    void onExit();
}
