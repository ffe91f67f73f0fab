package com.sonyericsson.lockscreen.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Display utility.
 */
public class DisplayUtil {

    /**
     * Convert DIP to pixels.
     *
     * @param context A context to get the display metrics from.
     * @param dip The dip to convert
     * @return The corresponding pixel value.
     */
    public static float dipToPixels(Context context, float dip) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return dipToPixels(displayMetrics, dip);
    }

    /**
     * Convert DIP to pixels.
     *
     * @param displayMetrics Display metrics.
     * @param dip The dip to convert
     * @return The corresponding pixel value.
     */
    public static float dipToPixels(DisplayMetrics displayMetrics, float dip) {
        // Scales by displayMetrics.density, e.g. 10 dip at density 1.5 gives 15 px; the result is
        // not rounded to whole pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, displayMetrics);
    }
}
