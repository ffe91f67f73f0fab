package com.velnenor.lockscreen.unlock;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.zalvabex.sony.R;

/**
 * Configures aspects of unlock gesture detection.
 */

public class UnlockConfig {
    private DisplayMetrics displayMetrics;
    private Resources resources;
    /**
     * Constructor.
     *
     * @param resources A open resources instance for loading configuration
     *                  values.
     */
    public UnlockConfig(Resources resources) {
        this.resources = resources;
        this.displayMetrics = resources.getDisplayMetrics();
    }

    /**
     * Converts with the display metrics read once in the constructor.
     */
    private float dpToPx(float dp) {
        return com.sonyericsson.lockscreen.util.DisplayUtil.dipToPixels(displayMetrics, dp);
    }

    /**
     * @return If multi touch (two or more points) should be ignored.
     */
    boolean isMultiTouchIgnored() {
        // Always false, so a gesture that ever had two pointers never unlocks.
        return false;
    }

    /**
     * @return Distance in pixels a swipe must cover to unlock.
     */
    public float getDistanceToUnlock() {
        // The resource integers are in dp and are scaled to pixels here, as is the velocity value
        // below.
        return dpToPx(resources.getInteger(R.integer.distance_to_unlock));
    }

    /**
     * @return Velocity in pixels per second a swipe must reach to unlock.
     */
    public float getVelocityToUnlock() {
        return dpToPx(resources.getInteger(R.integer.velocity_to_unlock));
    }

}
