/*
 * Stores integers in the private SharedPreferences file lockscreen_state, which is fetched again
 * on every call. putInt uses apply, which updates the in-memory values at once and writes to disk
 * asynchronously, so a following getInt already sees the new value.
 */
package com.sonyericsson.lockscreen.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sonyericsson.lockscreen.lockview.StateStore;

public class LockscreenStateStore implements StateStore {
    Context context;

    public LockscreenStateStore(Context context) {
        this.context = context;
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return context.getSharedPreferences("lockscreen_state", Context.MODE_PRIVATE)
                .getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("lockscreen_state", Context.MODE_PRIVATE)
                .edit();
        editor.putInt(key, value);
        editor.apply();
    }
}
