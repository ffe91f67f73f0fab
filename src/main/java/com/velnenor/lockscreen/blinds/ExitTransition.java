package com.velnenor.lockscreen.blinds;

/**
 * Callback interface for when a slide-out transition ends.
 *
 */
interface ExitTransition {
    /**
     * Finalizes the exit transition.
     */
    void finishExit();
}
