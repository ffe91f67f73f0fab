/*
 * Returns SystemClock.elapsedRealtime, the milliseconds since boot, including time spent in deep
 * sleep.
 */
package com.sonyericsson.lockscreen.util;

import android.os.SystemClock;

public class ElapsedClock {

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
