/*
 * Thin aliases over SonySettings: each method reads one stored value through a SonySettings getter
 * and passes it back unchanged, including the note range array.
 */
package com.zalvabex.sony.settings;

import android.content.Context;

/**
 * The sound and hint settings that the blinds and the lock page read, under the names they read
 * them by.
 */
public class LockscreenSettings {

    public static int getSoundType(Context context) {
        return SonySettings.getSoundMode(context);
    }

    public static int[] getNoteRange(Context context) {
        return SonySettings.getNoteRangeValues(context);
    }

    public static boolean isUnlockHintEnabled(Context context) {
        return SonySettings.isHelpTextEnabled(context);
    }
}
