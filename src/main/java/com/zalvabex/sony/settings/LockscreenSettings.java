package com.zalvabex.sony.settings;

import android.content.Context;

/**
 * The settings that the blinds and the lock page read.
 */
public class LockscreenSettings {

    public static int getBlindsCount(Context context) {
        return SonySettings.getBlindsCount(context);
    }

    public static int getAffectedBlindsCount(Context context) {
        return SonySettings.getAffectedBlindsCount(context);
    }

    public static int getBackgroundColor(Context context) {
        return SonySettings.getBackgroundColor(context);
    }

    public static int getShadowColor(Context context) {
        return SonySettings.getShadowColor(context);
    }

    public static boolean isShadowEnabled(Context context) {
        return SonySettings.isShadowEnabled(context);
    }

    public static boolean isAreaOfEffectDrawn(Context context) {
        return SonySettings.isAreaOfEffectDrawn(context);
    }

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
