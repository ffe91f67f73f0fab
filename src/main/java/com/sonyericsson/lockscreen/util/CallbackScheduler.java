/*
 * Schedules runnables to run after a delay and removes pending ones.
 */
package com.sonyericsson.lockscreen.util;

public interface CallbackScheduler {
    boolean postDelayed(Runnable runnable, long delay);
    boolean removeCallbacks(Runnable runnable);
}
