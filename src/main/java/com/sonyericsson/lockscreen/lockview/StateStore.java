/*
 * Stores integers by key, returning the given default for missing keys.
 */
package com.sonyericsson.lockscreen.lockview;

public interface StateStore {
    int getInt(String key, int defaultValue);
    void putInt(String key, int value);
}
