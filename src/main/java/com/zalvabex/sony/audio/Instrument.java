package com.zalvabex.sony.audio;

import android.content.Context;
import android.content.res.Resources;

import com.zalvabex.sony.R;

/**
 * The definition for all instruments used.
 * 
 */
public class Instrument {

    /**
     * names, displayNames and values are parallel arrays loaded lazily from resources. Entry i of
     * each describes the same instrument, and names being null means nothing is loaded yet.
     */
    private static String[] names;

    private static String[] displayNames;

    private static int[] values;

    /**
     * Instrument name to indicate the unknown.
     */
    public static String UNKNOWN_NAME = "Unknown Instrument";

    /**
     * Displayed Instrument name to indicate the unknown.
     */
    public static String UNKNOWN_DISPLAY_NAME = UNKNOWN_NAME;

    /**
     * Instrument value to indicate the unknown.
     */
    public static int UNKNOWN_VALUE = -1;

    /**
     * Instrument name index to indicate the unknown.
     */
    public static int UNKNOWN_INDEX = -1;

    /**
     * Get instrument name with the given name index.
     * 
     * @param context
     *            Activity context.
     * @param nameIndex
     *            Instrument name resource index starting from 0.
     * @return Instrument name.
     */
    public static String getName(Context context, int nameIndex) {
        ensureLoaded(context);

        // An out-of-range index returns UNKNOWN_NAME instead of throwing. The length check is
        // valid for all three arrays because ensureLoaded enforces equal lengths.
        return nameIndex >= 0 && nameIndex < names.length ? names[nameIndex] : UNKNOWN_NAME;
    }

    /**
     * Get all displayed instrument names.
     * 
     * @param context
     *            Activity context.
     * @return All displayed instrument names.
     */
    public static String[] getDisplayNames(Context context) {
        ensureLoaded(context);

        int length = displayNames.length;
        String[] result = new String[length];
        // A copy is returned so that callers cannot alter the cached array.
        System.arraycopy(displayNames, 0, result, 0, length);
        return result;
    }

    /**
     * Get displayed instrument name with the given name index.
     * 
     * @param context
     *            Activity context.
     * @param nameIndex
     *            Instrument name resource index starting from 0.
     * @return Displayed instrument name.
     */
    public static String getDisplayName(Context context, int nameIndex) {
        ensureLoaded(context);

        return nameIndex >= 0 && nameIndex < displayNames.length ? displayNames[nameIndex]
                : UNKNOWN_DISPLAY_NAME;
    }

    /**
     * Loads all three arrays on first use only. Throws UnknownError if any array is missing or the
     * lengths differ, so one bounds check covers every array.
     */
    private static boolean ensureLoaded(Context context) {
        if (names == null) {
            Resources res = context.getResources();
            names = res.getStringArray(R.array.instrument_names);
            displayNames = res.getStringArray(R.array.instrument_display_names);
            values = res.getIntArray(R.array.instrument_values);
            if (null == names || null == displayNames || null == values
                    || names.length != values.length || names.length != displayNames.length) {
                throw new UnknownError(
                        "Names and values loading failed or have different entries count!");
            }
        }
        return true;
    }

    /**
     * Get instrument value with the given name index.
     * 
     * @param context
     *            Activity context.
     * @param nameIndex
     *            Instrument name resource index starting from 0.
     * @return Instrument value.
     */
    public static int getValue(Context context, int nameIndex) {
        ensureLoaded(context);

        return nameIndex >= 0 && nameIndex < values.length ? values[nameIndex] : UNKNOWN_VALUE;
    }

    /**
     * Get instrument name with the given instrument value.
     * 
     * @param context
     *            Activity context.
     * @param value
     *            Instrument value.
     * @return Instrument name.
     */
    public static String getNameByValue(Context context, int value) {
        ensureLoaded(context);

        // A value not in the table gives index -1 and so UNKNOWN_NAME.
        int index = indexOfValue(context, value);
        return index < 0 ? UNKNOWN_NAME : names[index];
    }

    /**
     * Get displayed instrument name with the given instrument value.
     * 
     * @param context
     *            Activity context.
     * @param value
     *            Instrument value.
     * @return Displayed instrument name.
     */
    public static String getDisplayNameByValue(Context context, int value) {
        ensureLoaded(context);

        int index = indexOfValue(context, value);
        // An unknown value returns UNKNOWN_NAME, which equals UNKNOWN_DISPLAY_NAME.
        return index < 0 ? UNKNOWN_NAME : displayNames[index];
    }

    /**
     * Get instrument name resource index with the given instrument value.
     * 
     * @param context
     *            Activity context.
     * @param value
     *            Instrument value.
     * @return Instrument name resource index.
     */
    public static int indexOfValue(Context context, int value) {
        int result;
        ensureLoaded(context);

        if (values != null) {
            int index = 0;
            // This is a linear scan. If a value appears more than once, the first index wins.
            for (int instrumentValue : values) {
                if (value == instrumentValue) {
                    return index;
                }
                index++;
            }
            result = UNKNOWN_INDEX;
        } else {
            result = UNKNOWN_INDEX;
        }
        return result;
    }
}
