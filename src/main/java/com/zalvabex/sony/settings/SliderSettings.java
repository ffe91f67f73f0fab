/*
 * Thin aliases over SonySettings for the slider: each side has an action type and a component
 * string, read separately.
 */
package com.zalvabex.sony.settings;

import android.content.Context;

/**
 * The top slider's settings: each side's action (0 music, 1 camera, 2 app) and its app.
 */
public class SliderSettings {

    public static int getLeftAction(Context context) {
        return SonySettings.getLeftShortcutType(context);
    }

    public static int getRightAction(Context context) {
        return SonySettings.getRightShortcutType(context);
    }

    public static String getLeftComponent(Context context) {
        return SonySettings.getLeftShortcutComponent(context);
    }

    public static String getRightComponent(Context context) {
        return SonySettings.getRightShortcutComponent(context);
    }

    /**
     * This is the same flag that LockscreenPreferences.isMusicControlEnabled reads, so turning off
     * the slider also turns off the music controls.
     */
    public static boolean isTopSliderEnabled(Context context) {
        return SonySettings.isShortcutEnabled(context);
    }
}
