/*
 * Scales width and height uniformly to cover w by h; 100x50 into 200x200 gives 400x200.
 */
package com.zalvotix.lockscreen.util;

import android.graphics.PointF;

public class ScaleUtils {
    public static final PointF fitToSize(float width, float height, float w, float h) {
        float scale = Math.max(w / width, h / height);
        return new PointF(width * scale, height * scale);
    }
}
