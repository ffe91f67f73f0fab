/*
 * Thin wrapper over Instrument: the index methods take a position in the list and the value
 * methods take a stored value, while indexOf and getValueAt convert between the two.
 */
package com.zalvabex.sony.sound;

import android.content.Context;

import com.zalvabex.sony.audio.Instrument;

/**
 * The instruments as the settings screens ask for them: by list index, or by the stored value.
 */
public class Instruments {

    /**
     * Takes an index and calls Instrument.getName, not the display name that getNameAt returns.
     */
    public static String getSound(Context context, int index) {
        return Instrument.getName(context, index);
    }

    public static int getValueAt(Context context, int index) {
        return Instrument.getValue(context, index);
    }

    public static String getNameAt(Context context, int index) {
        return Instrument.getDisplayName(context, index);
    }

    public static int indexOf(Context context, int value) {
        return Instrument.indexOfValue(context, value);
    }

    public static CharSequence[] getNames(Context context) {
        return Instrument.getDisplayNames(context);
    }

    /**
     * Takes a stored value, not an index, although getSound calls Instrument.getName.
     */
    public static String getName(Context context, int value) {
        return Instrument.getDisplayNameByValue(context, value);
    }
}
