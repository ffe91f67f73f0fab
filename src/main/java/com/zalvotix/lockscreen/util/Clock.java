package com.zalvotix.lockscreen.util;

/**
 * Only differences between readings mean anything, since each implementation has its own zero.
 */
public interface Clock {

    /**
     * @return the current time in milliseconds
     */
    long currentTime();

}
