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
    public ContextBlindsSettings(Context context, Resources resources) {
        super(resources);
        this.context = context;
    }

    @Override
    public int getBackgroundColor() {
        return LockscreenSettings.getBlindCount(context);
    }

    @Override
    public int getAffectedBlindCount() {
        return LockscreenSettings.getBlindStyle(context);
    }

    @Override
    public boolean isAreaOfEffectDrawn() {
        return LockscreenSettings.isShadowEnabled(context);
    }

    @Override
    public boolean isShadowEnabled() {
        return LockscreenSettings.isVibrateEnabled(context);
    }

    @Override
    public int getBlindCount() {
        return LockscreenSettings.getBlindAlpha(context);
    }

    @Override
    public int getShadowColor() {
        return LockscreenSettings.getBlindWidth(context);
    }
}
