package com.velnenor.lockscreen.blinds;

import android.content.Context;
import android.content.res.Resources;

import com.zalvabex.sony.settings.SonySettings;

/**
 * Reads blinds settings from the stored preferences of the given context.
 *
 */
public class ContextBlindsSettings extends ResourceBlindsConfig {
    private Context context;

    /**
     * These six values are looked up through SonySettings on every call. All other settings
     * are inherited from ResourceBlindsConfig.
     */
    public ContextBlindsSettings(Context context, Resources resources) {
        super(resources);
        this.context = context;
    }

    @Override
    public int getBackgroundColor() {
        return SonySettings.getBackgroundColor(context);
    }

    @Override
    public int getAffectedBlindCount() {
        return SonySettings.getAffectedBlindsCount(context);
    }

    @Override
    public boolean isAreaOfEffectDrawn() {
        return SonySettings.isAreaOfEffectDrawn(context);
    }

    @Override
    public boolean isShadowEnabled() {
        return SonySettings.isShadowEnabled(context);
    }

    @Override
    public int getBlindCount() {
        return SonySettings.getBlindsCount(context);
    }

    @Override
    public int getShadowColor() {
        return SonySettings.getShadowColor(context);
    }
}
