package com.zalvabex.sony.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalvabex.common.settings.CommonSettings;
import com.zalvabex.sony.R;
import com.zalvabex.sony.audio.Instrument;

/**
 * Settings helper for Sony lockscreen settings.
 * 
 */
public class SonySettings extends CommonSettings {

    /**
     * Get number of blinds in one cell.
     * 
     * @param context
     *            Activity Context.
     * @return Number of blinds
     */
    public static int getBlindsCount(Context context) {
        // The resource default is cached after the first read, with -1 meaning unread. A
        // non-positive resource value is read again on every call.
        SharedPreferences setting = prefs(context);
        if (cachedBlindsCount <= 0) {
            cachedBlindsCount = context.getResources().getInteger(R.integer.default_number_of_blinds);
        }
        return setting.getInt("number_of_blinds", cachedBlindsCount);
    }

    /**
     * Get number of affected blinds in one area of effect.
     * 
     * @param context
     *            Activity Context.
     * @return Number of affected blinds.
     */
    public static int getAffectedBlindsCount(Context context) {
        SharedPreferences setting = prefs(context);
        // Same caching as getBlindsCount, with a separate cache field.
        if (cachedAffectedBlinds <= 0) {
            cachedAffectedBlinds = context.getResources().getInteger(R.integer.default_number_of_affected_blinds);
        }
        return setting.getInt("number_of_affected_blinds", cachedAffectedBlinds);
    }

    /**
     * <code>true</code> if you want to show the area of effect when touched.
     * 
     * @param context
     *            Activity context
     * @return <code>true</code> if you want to show the area of effect when
     *         touched.
     */
    public static boolean isAreaOfEffectDrawn(Context context) {
        SharedPreferences setting = prefs(context);
        return setting.getBoolean("draw_area_of_effect", false);
    }

    /**
     * <code>true</code> if you want to enable shadow in one blind.
     * 
     * @param context
     *            Activity context
     * @return <code>true</code> if you want to enable shadow in one blind.
     */
    public static boolean isShadowEnabled(Context context) {
        SharedPreferences setting = prefs(context);
        return setting.getBoolean("enable_shadow", true);
    }

    /**
     * Get the color to draw blind shadow.
     * 
     * @param context
     *            Activity context
     * @return Color to draw blind shadow.
     */
    public static int getShadowColor(Context context) {
        SharedPreferences setting = prefs(context);
        return setting.getInt("shadow_color", 0xbb000000);
    }

    /**
     * Get the color to draw background of lockscreen.
     * 
     * @param context
     *            Activity context
     * @return Color to draw background of lockscreen.
     */
    public static int getBackgroundColor(Context context) {
        SharedPreferences setting = prefs(context);
        return setting.getInt("background_color", 0x9f000000);
    }

    /**
     * Get first shortcut type.
     * 
     * @param context
     *            Activity context
     * @return First shortcut type.
     */
    public static int getLeftShortcutType(Context context) {
        SharedPreferences setting = prefs(context);
        return setting.getInt("left_shortcut_type", 0);
    }

    /**
     * Get second shortcut type.
     * 
     * @param context
     *            Activity context
     * @return Second shortcut type.
     */
    public static int getRightShortcutType(Context context) {
        SharedPreferences setting = prefs(context);
        // The left shortcut defaults to type 0 and the right to type 1. Type 2 is an app shortcut
        // that needs a stored component.
        return setting.getInt("right_shortcut_type", 1);
    }

    /**
     * Get component app info string of first app shortcut.
     * 
     * @param context
     *            Activity context
     * @return Component app info string of first app shortcut.
     */
    public static String getLeftShortcutComponent(Context context) {
        SharedPreferences setting = prefs(context);
        // Empty means no app was chosen. Otherwise the value is "package/class", as getAppLabel
        // expects.
        return setting.getString("left_shortcut_app_component", "");
    }

    /**
     * Get component app info string of second app shortcut.
     * 
     * @param context
     *            Activity context
     * @return Component app info string of second app shortcut.
     */
    public static String getRightShortcutComponent(Context context) {
        SharedPreferences setting = prefs(context);
        return setting.getString("right_shortcut_app_component", "");
    }

    /**
     * Check if it's the first time entry of the Shortcut setting menu.
     * 
     * @param context
     *            Activity context
     * @return <code>true</code> if so.
     */
    public static boolean isFirstEnterShortcut(Context context) {
        SharedPreferences setting = prefs(context);
        // True until the OK button of a music control warning dialog clears it.
        return setting.getBoolean("first_enter_shortcut", true);
    }

    /**
     * Set whether it's still the first entry of Shortcut setting screen.
     * 
     * @param context
     *            Activity context
     * @param firstEnter
     *            <code>true</code> if it's still the first entry.
     */
    public static void setFirstEnterShortcut(Context context, boolean firstEnter) {
        // commit() writes synchronously, and its result is ignored, as in every setter here.
        prefs(context).edit().putBoolean("first_enter_shortcut", firstEnter).commit();
    }

    /**
     * -1 marks the resource default as not yet read.
     */
    private static int cachedBlindsCount = -1;

    private static int cachedAffectedBlinds = -1;

    private static SharedPreferences prefs(Context context) {
        // All settings share the "config_sony" file. MODE_MULTI_PROCESS makes reads reload the
        // file after another process of the app writes it.
        return context.getSharedPreferences("config_sony", Context.MODE_MULTI_PROCESS);
    }

    /**
     * Set number of blinds in one cell.
     * 
     * @param context
     *            Activity Context.
     * @param blindsCount
     *            Number of blinds
     */
    public static void setBlindsCount(Context context, int blindsCount) {
        prefs(context).edit().putInt("number_of_blinds", blindsCount).commit();
    }

    /**
     * Set number of affected blinds in one area of effect.
     * 
     * @param context
     *            Activity Context.
     * @param affectedBlindsCount
     *            Number of affected blinds.
     */
    public static void setAffectedBlindsCount(Context context, int affectedBlindsCount) {
        prefs(context).edit().putInt("number_of_affected_blinds", affectedBlindsCount).commit();
    }

    /**
     * Set the area of effect shown when touched.
     * 
     * @param context
     *            Activity context.
     * @param draw
     *            <code>true</code> if you want to show the area of effect
     *            when touched.
     */
    public static void setAreaOfEffectDrawn(Context context, boolean draw) {
        prefs(context).edit().putBoolean("draw_area_of_effect", draw).commit();
    }

    /**
     * Set enable blind shadow.
     * 
     * @param context
     *            Activity context.
     * @param enable
     *            <code>true</code> if you want to enable shadow in one
     *            blind.
     */
    public static void setShadowEnabled(Context context, boolean enable) {
        prefs(context).edit().putBoolean("enable_shadow", enable).commit();
    }

    /**
     * Set the color to draw blind shadow.
     * 
     * @param context
     *            Activity context.
     * @param color
     *            Color to draw blind shadow.
     */
    public static void setShadowColor(Context context, int color) {
        prefs(context).edit().putInt("shadow_color", color).commit();
    }

    /**
     * Set the color to draw background of lockscreen.
     * 
     * @param context
     *            Activity context.
     * @param color
     *            Color to draw background of lockscreen.
     */
    public static void setBackgroundColor(Context context, int color) {
        prefs(context).edit().putInt("background_color", color).commit();
    }

    /**
     * Set first shortcut type.
     * 
     * @param context
     *            Activity context.
     * @param type
     *            First shortcut type.
     */
    public static void setLeftShortcutType(Context context, int type) {
        prefs(context).edit().putInt("left_shortcut_type", type).commit();
    }

    /**
     * Set second shortcut type.
     * 
     * @param context
     *            Activity context.
     * @param type
     *            Second shortcut type.
     */
    public static void setRightShortcutType(Context context, int type) {
        prefs(context).edit().putInt("right_shortcut_type", type).commit();
    }

    /**
     * Set component app info string of first app shortcut.
     * 
     * @param context
     *            Activity context.
     * @param component
     *            Component app info string of first app shortcut.
     */
    public static void setLeftShortcutComponent(Context context, String component) {
        prefs(context).edit().putString("left_shortcut_app_component", component).commit();
    }

    /**
     * Set component app info string of second app shortcut.
     * 
     * @param context
     *            Activity context.
     * @param component
     *            Component app info string of second app shortcut.
     */
    public static void setRightShortcutComponent(Context context, String component) {
        prefs(context).edit().putString("right_shortcut_app_component", component).commit();
    }

    /**
     * Set the currently chosen instrument value.
     * 
     * @param context
     *            Activity context
     * @param instrument
     *            Instrument value.
     */
    public static void setInstrument(Context context, int instrument) {
        // Stores an instrument value, not a name index. Instrument.indexOfValue maps a value back
        // to an index.
        prefs(context).edit().putInt("instrument", instrument).commit();
    }

    /**
     * Stores the lockscreen effect. Only effect 0 uses the sound effect and blinds settings.
     */
    public static void setLockscreenEffect(Context context, int effect) {
        prefs(context).edit().putInt("lockscreen_effect", effect).commit();
    }

    /**
     * Set whether LockScreen plays sound while you are touching it.
     * 
     * @param context
     *            Activity context
     * @param enabled
     *            <code>true</code> to play sound while touching.
     */
    public static void setSoundEffectEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("sound_effect", enabled).commit();
    }

    /**
     * Set whether LockScreen plays real instrument sound while you are
     * touching it.
     * 
     * @param context
     *            Activity context
     * @param enabled
     *            <code>true</code> to play real instrument sound while
     *            touching.
     */
    public static void setInstrumentEffectEnabled(Context context, boolean enabled) {
        // The instrument sound only matters when sound_effect is also on; see getSoundMode.
        prefs(context).edit().putBoolean("instrument_effect", enabled).commit();
    }

    public static int getLockscreenEffect(Context context) {
        SharedPreferences setting = prefs(context);
        // Defaults to 1, so the sound effect and blinds settings start hidden in MainActivity.
        return setting.getInt("lockscreen_effect", 1);
    }

    /**
     * <code>true</code> if LockScreen is playing sound while you are
     * touching it.
     * 
     * @param context
     *            Activity context
     * @return <code>true</code> if LockScreen is playing sound while you are
     *         touching it.
     */
    public static boolean isSoundEffectEnabled(Context context) {
        SharedPreferences setting = prefs(context);
        return setting.getBoolean("sound_effect", false);
    }

    /**
     * <code>true</code> if LockScreen is playing real instrument sound while
     * you are touching it.
     * 
     * @param context
     *            Activity context
     * @return <code>true</code> if LockScreen is playing real instrument
     *         sound while you are touching it.
     */
    public static boolean isInstrumentEffectEnabled(Context context) {
        SharedPreferences setting = prefs(context);
        return setting.getBoolean("instrument_effect", false);
    }

    /**
     * Get the sound effect mode.
     * 
     * @param context
     *            Activity context
     * @return 0 when sound effect is off, 2 for instrument sound, 1 otherwise.
     */
    public static int getSoundMode(Context context) {
        // The instrument flag counts only when the sound effect is on. Sound off gives 0 whatever
        // the instrument flag is.
        int result;
        if (!isSoundEffectEnabled(context)) {
            result = 0;
        } else if (isInstrumentEffectEnabled(context)) {
            result = 2;
        } else {
            result = 1;
        }
        return result;
    }

    /**
     * Get the currently chosen instrument value.
     * 
     * @param context
     *            Activity Context
     * @return Currently chosen instrument value.
     */
    public static int getInstrument(Context context) {
        SharedPreferences setting = prefs(context);
        // Defaults to value 4. A value not in the instrument table maps to "Unknown Instrument".
        return setting.getInt("instrument", 4);
    }

    /**
     * Get the currently chosen instrument name.
     * 
     * @param context
     *            Activity Context
     * @return Currently chosen instrument name.
     */
    public static String getInstrumentName(Context context) {
        return Instrument.getNameByValue(context, getInstrument(context));
    }

    /**
     * Fallback for malformed stored ranges. It is parsed from the same "60:67" used as the stored
     * default, giving 60 and 67.
     */
    private static final int[] defaultNoteRange;

    static {
        String defaultNoteString = "60:67";
        String[] r = defaultNoteString.split(":");
        defaultNoteRange = new int[] {
                Integer.parseInt(r[0]), Integer.parseInt(r[1])
        };
    }

    /**
     * Get the current note range with "min:max" format.
     * 
     * @param context
     * @return Current note range with "min:max" format.
     */
    public static String getNoteRange(Context context) {
        SharedPreferences setting = prefs(context);
        return setting.getString("note_range", "60:67");
    }

    /**
     * Set note ranges.
     * 
     * @param context
     * @param noteRange
     *            Note range in "min:max" format.
     */
    public static void setNoteRange(Context context, String noteRange) {
        prefs(context).edit().putString("note_range", noteRange).commit();
    }

    /**
     * Get the current note range as int array.
     * 
     * @param context
     * @return Current note range as int array.
     */
    public static int[] getNoteRangeValues(Context context) {
        int[] result = null;

        String range = getNoteRange(context);
        // The value needs exactly one ':'. "60" or "60:67:70" fall back to 60 and 67, while a
        // non-numeric part such as "a:67" throws NumberFormatException. Callers must not modify
        // the result, because the fallback array is shared.
        String[] r = range.split(":");
        if (r != null && r.length == 2) {
            result = new int[] {
                    Integer.parseInt(r[0]), Integer.parseInt(r[1])
            };
        } else {
            result = defaultNoteRange;
        }
        return result;
    }
}
