package com.velnenor.lockscreen;

/**
 * Callback interface used by clients that want to forcibly disable touch events.
 *
 */
public interface TouchGate {
    /**
     * @param enabled If {@code true}, touch input is enabled.
     */
    void setTouchEnabled(boolean enabled);
}
