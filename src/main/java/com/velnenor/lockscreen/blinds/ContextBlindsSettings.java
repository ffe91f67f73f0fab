package com.velnenor.lockscreen.blinds;

import android.content.Context;
import android.content.res.Resources;

import com.zalvabex.sony.settings.LockscreenSettings;

/**
 * Reads blinds settings from the stored preferences of the given context.
 *
 */
public class ContextBlindsSettings extends ResourceBlindsConfig {
    private Context context;

    /**
     * These six values are looked up through LockscreenSettings on every call. All other settings
     * are inherited from ResourceBlindsConfig.
     */
    public ContextBlindsSettings(Context context1, Resources resources) {
        super(resources);
        context = context1;
    }

    @Override
    public int getBlindCount() {
        return LockscreenSettings.getBackgroundColor(context);
    }

    @Override
    public int getBlindStyle() {
        return LockscreenSettings.getAffectedBlindsCount(context);
    }

    @Override
    public boolean isShadowEnabled() {
        return LockscreenSettings.isAreaOfEffectDrawn(context);
    }

    @Override
    public boolean isVibrateEnabled() {
        return LockscreenSettings.isShadowEnabled(context);
    }

    @Override
    public int getBlindAlpha() {
        return LockscreenSettings.getBlindsCount(context);
    }

    @Override
    public int getBlindWidth() {
        return LockscreenSettings.getShadowColor(context);
    }
}
