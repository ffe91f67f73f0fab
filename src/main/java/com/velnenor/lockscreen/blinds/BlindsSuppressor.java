package com.velnenor.lockscreen.blinds;

/**
 * Interface for enabling and disabling blinds.
 *
 */
public interface BlindsSuppressor {

    /**
     * Notifies this view that it should enter "no rendering" mode. If called more than once,
     * this method will increment an internal counter and cancel out an equal number of
     * {@link #enableBlinds()} calls (i.e. calls to suppress are reference-counted).
     */
    void suppressBlinds();

    /**
     * Reverses the effect of {@link #suppressBlinds()}.
     */
    void enableBlinds();
}
