/*
 * Reports the milliseconds that have passed since the screen turned off.
 */
package com.sonyericsson.lockscreen.lockview;

public interface ScreenOffClock {
    long getTimeSinceScreenOffInMs();
}
