/*
 * Creates small solid-color bitmaps and decodes drawable resources without density scaling.
 */
package com.zalvotix.lockscreen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtils {
    private static final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    static {
        // With inScaled false the decoded bitmap keeps the pixel size stored in the resource
        // instead of being scaled to the screen density.
        decodeOptions.inScaled = false;
    }

    public static Bitmap createSolidBitmap(int color) {
        int width = 16;
        int height = 16;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    public static Bitmap loadBitmap(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId, decodeOptions);
    }
}
