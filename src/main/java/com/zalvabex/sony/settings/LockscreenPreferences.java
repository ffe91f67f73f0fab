package com.zalvabex.sony.settings;

import android.content.Context;

/**
 * The music controls' settings.
 */
public class LockscreenPreferences {

    /**
     * Reads the same flag as SliderSettings.isTopSliderEnabled, so the music controls and the top
     * slider switch on and off together.
     */
    public static boolean isMusicControlEnabled(Context context) {
        return SonySettings.isShortcutEnabled(context);
    }

    /**
     * No screen chooses a player mode, so the music control mode (0 on) decides.
     */
    public static int getMusicPlayerMode(Context context) {
        // Always 1, whatever the context.
        return 1;
    }

    public static int getMusicControlMode(Context context) {
        return SonySettings.getMusicControl(context);
    }
}
