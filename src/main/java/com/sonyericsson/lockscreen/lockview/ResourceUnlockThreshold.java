/*
 * Gives the unlock threshold from an integer app resource, reading it from Resources again on
 * every call.
 */
package com.sonyericsson.lockscreen.lockview;

import android.content.res.Resources;

import com.zalvabex.sony.R;

public class ResourceUnlockThreshold implements UnlockThreshold {
    private final Resources resources;

    public ResourceUnlockThreshold(Resources resources) {
        this.resources = resources;
    }

    @Override
    public int getUnlockThreshold() {
        return resources.getInteger(R.integer.unlocks_before_hint_removal);
    }
}
