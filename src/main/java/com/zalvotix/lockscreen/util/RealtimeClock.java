package com.zalvotix.lockscreen.util;

import android.os.SystemClock;

/**
 * A clock that relies on the system's {@link SystemClock} as its timing
 * source. This is the standard method for tracking elapsed time on the system
 * and starts counting at boot, including sleep.
 * @see Clock
 */
public class RealtimeClock implements Clock {
    @Override
    public long currentTime() {
        // Monotonic, so wall-clock changes never make intervals measured with it jump backwards.
        return SystemClock.elapsedRealtime();
    }
}
