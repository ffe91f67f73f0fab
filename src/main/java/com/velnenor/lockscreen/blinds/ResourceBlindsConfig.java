/*
 * Reads the blind count, the affected blind count and the maximum sideways rotation from app
 * resources, and keeps the parent's values for everything else. The renderer's band height is the
 * ratio of the two resource counts.
 */
package com.velnenor.lockscreen.blinds;

import android.content.res.Resources;

import com.zalvabex.sony.R;

/**
 * Provides default value for effects and enhancements backed by the Android resources framework.
 */
public class ResourceBlindsConfig extends DefaultBlindsConfig {

    private Resources resources;

    public ResourceBlindsConfig(Resources resources) {
        super(resources.getDisplayMetrics());
        this.resources = resources;
    }

    @Override
    public int getAffectedBlindCount() {
        return resources.getInteger(R.integer.default_number_of_affected_blinds);
    }

    @Override
    public float getMaxSidewaysRotation() {
        // With base and pbase both 1, a value of "300%" or "300%p" gives 3.0.
        return resources.getFraction(R.fraction.max_sideways_rotation_degrees, 1, 1);
    }

    @Override
    public int getBlindCount() {
        return resources.getInteger(R.integer.default_number_of_blinds);
    }
}
