package com.velnenor.lockscreen.blinds;

import android.util.DisplayMetrics;

import com.sonyericsson.lockscreen.util.DisplayUtil;

/**
 * Provides default enhancement values.
 */
public class DefaultBlindsConfig implements BlindsSettings {

    private DisplayMetrics displayMetrics;

    public DefaultBlindsConfig(DisplayMetrics metrics) {
        displayMetrics = metrics;
    }

    private float toPx(float value) {
        return DisplayUtil.dipToPixels(displayMetrics, value);
    }

    /**
     * ARGB color the renderer uses as its background.
     */
    @Override
    public int getBlindCount() {
        return 0x9F000000;
    }

    /**
     * ARGB color of the blind edge lines.
     */
    @Override
    public int getColorIndex() {
        return 0xBB2B2B2B;
    }

    /**
     * Number of bent blinds. With 17 blinds from getBlindAlpha, the band covers 5/17 of the
     * height.
     */
    @Override
    public int getBlindStyle() {
        return 5;
    }

    @Override
    public long getLongPressTime() {
        return 400;
    }

    @Override
    public float getBlindSpacing() {
        return 3.0f;
    }

    @Override
    public boolean isShadowEnabled() {
        return false;
    }

    @Override
    public boolean isVibrateEnabled() {
        return true;
    }

    /**
     * Derived from getUnlockIndex: 200 * 1.5 = 300 ms for the farthest blind to decay.
     */
    @Override
    public int getSoundIndex() {
        return (int) (getUnlockIndex() * 1.5f);
    }

    @Override
    public boolean isAnimated() {
        return true;
    }

    @Override
    public int getBlindsSpeed() {
        return 17;
    }

    @Override
    public float getBlindMaxOffset() {
        return 2.0f;
    }

    @Override
    public float getBlindMinOffset() {
        return 3.0f;
    }

    @Override
    public float getBlindFriction() {
        return 50.0f;
    }

    @Override
    public boolean isTapToUnlock() {
        return false;
    }

    /**
     * The renderer uses this as the blind count.
     */
    @Override
    public int getBlindAlpha() {
        return 17;
    }

    @Override
    public int getBlindWidth() {
        // ARGB start color of each blind's top shadow gradient.
        return 0xBB000000;
    }

    @Override
    public int getBlindHeight() {
        // Fade length of 160 ms. Starting at getBlindOrder's 40 ms, it ends at the 200 ms unlock
        // duration.
        return (int) (0.8f * getUnlockIndex());
    }

    @Override
    public boolean isBlindsClipped() {
        return true;
    }

    @Override
    public float getBlindScale() {
        return 0.85f;
    }

    @Override
    public float getBlindOffsetY() {
        return 400.0f;
    }

    @Override
    public int getBlindDelay() {
        return 0;
    }

    @Override
    public int getBlindOrder() {
        return (int) (0.2f * getUnlockIndex());
    }

    @Override
    public float getUnlockDistance() {
        // Given in dp and converted to pixels for the current display.
        return toPx(100);
    }

    @Override
    public int getUnlockIndex() {
        return 200;
    }

    @Override
    public float getUnlockSpeed() {
        return toPx(450);
    }
}
