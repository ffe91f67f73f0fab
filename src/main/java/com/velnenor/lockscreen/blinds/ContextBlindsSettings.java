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
        return LockscreenSettings.getBackgroundColor(context);
    }

    @Override
    public int getAffectedBlindCount() {
        return LockscreenSettings.getAffectedBlindsCount(context);
    }

    @Override
    public boolean isAreaOfEffectDrawn() {
        return LockscreenSettings.isAreaOfEffectDrawn(context);
    }

    @Override
    public boolean isShadowEnabled() {
        return LockscreenSettings.isShadowEnabled(context);
    }

    @Override
    public int getBlindCount() {
        return LockscreenSettings.getBlindsCount(context);
    }

    @Override
    public int getShadowColor() {
        return LockscreenSettings.getShadowColor(context);
    }
}
