package com.sonyericsson.lockscreen.util;

import android.view.View;
import android.view.View.MeasureSpec;

public class ViewLayoutUtil {
    /**
     * Converts an x offset inside subject into ancestor's coordinates via window positions;
     * xyArray is scratch storage and is overwritten.
     */
    public static float getRelativeXOffset(View subject, float xOffset, View ancestor, int[] xyArray) {
        if (xyArray.length != 2) {
            throw new IllegalArgumentException("xyArray must be a two-element int-array");
        }
        subject.getLocationInWindow(xyArray);
        final int subjectPosX = xyArray[0];
        ancestor.getLocationInWindow(xyArray);
        // E.g. subject at window x 120, offset 15, ancestor at 100 gives 35.
        return (subjectPosX + xOffset) - xyArray[0];
    }


    /**
     * Resolves a suggested size (the size you'd like to be) into an actual
     * measured size that fits within the given constraints
     *
     * @param suggestedSize size that you'd like to be
     * @param measureSpec from measure
     * @param minSize size that you'd like at the very minimum
     * @return the suggested size resolved according to measureSpec and minSize constraints
     */
    public static int resolveMeasuredSize(int suggestedSize, int measureSpec, int minSize) {
        int size = suggestedSize;
        switch (MeasureSpec.getMode(measureSpec)) {
        case MeasureSpec.AT_MOST:
            size = Math.min(MeasureSpec.getSize(measureSpec), suggestedSize);
            break;
        case MeasureSpec.EXACTLY:
            size = MeasureSpec.getSize(measureSpec);
            break;
        default:
            // Keep size = suggestedSize
        }
        // minSize wins even over an EXACTLY spec, so the result can exceed the spec size.
        return Math.max(size, minSize);
    }

    /**
     * Y counterpart of getRelativeXOffset, with the same scratch-array rule.
     */
    public static float getRelativeYOffset(View subject, float yOffset, View ancestor, int[] xyArray) {
        if (xyArray.length != 2) {
            throw new IllegalArgumentException("xyArray must be a two-element int-array");
        }
        subject.getLocationInWindow(xyArray);
        final int subjectPosY = xyArray[1];
        ancestor.getLocationInWindow(xyArray);
        return  (subjectPosY + yOffset) - xyArray[1];
    }
}
