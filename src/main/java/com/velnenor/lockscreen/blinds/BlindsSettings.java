package com.velnenor.lockscreen.blinds;

/**
 * This interface defines the settings used by the blinds lock screen.
 *
 */
public interface BlindsSettings {

    int getBlindCount();

    int getColorIndex();

    int getBlindStyle();

    /**
     * Milliseconds between down and up. Shorter releases count as taps.
     */
    long getLongPressTime();

    float getBlindSpacing();

    boolean isShadowEnabled();

    boolean isVibrateEnabled();

    int getSoundIndex();

    boolean isAnimated();

    int getBlindsSpeed();

    float getBlindMaxOffset();

    float getBlindMinOffset();

    float getBlindFriction();

    boolean isTapToUnlock();

    int getBlindAlpha();

    int getBlindWidth();

    int getBlindHeight();

    boolean isBlindsClipped();

    float getBlindScale();

    float getBlindOffsetY();

    int getBlindDelay();

    int getBlindOrder();

    /**
     * Minimum vertical drag, in pixels, needed to unlock.
     */
    float getUnlockDistance();

    int getUnlockIndex();

    /**
     * Minimum vertical release speed, in pixels per second, needed to unlock.
     */
    float getUnlockSpeed();
}
