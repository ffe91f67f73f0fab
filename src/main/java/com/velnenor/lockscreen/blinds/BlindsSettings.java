/*
 * Supplies every tunable of the blinds lock screen: colours, blind counts, shadow and fade
 * options, spring damping and stiffness, timing values, and the tap-to-unlock flag plus the
 * distance, speed and long-press thresholds that the layout copies for unlock and tap detection.
 */
package com.velnenor.lockscreen.blinds;

/**
 * This interface defines the settings used by the blinds lock screen.
 *
 */
public interface BlindsSettings {

    int getBackgroundColor();

    int getLineColor();

    int getAffectedBlindCount();

    long getLongPressTime();

    float getDepthFactor();

    boolean isAreaOfEffectDrawn();

    boolean isShadowEnabled();

    int getBlindDecayDuration();

    boolean isBlindFadeEnabled();

    int getRotationFactor();

    float getShadeScale();

    float getMaxSidewaysRotation();

    float getShadowHeight();

    boolean isTapToUnlock();

    int getBlindCount();

    int getShadowColor();

    int getFadeDuration();

    boolean isAlphaFadeEnabled();

    float getSpringDamping();

    float getSpringStiffness();

    int getBlindDecayDelay();

    int getFadeDelay();

    float getUnlockDistance();

    int getUnlockDuration();

    float getUnlockSpeed();
}
