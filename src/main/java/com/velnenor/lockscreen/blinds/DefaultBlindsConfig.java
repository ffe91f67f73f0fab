/*
 * Supplies a fixed value for every blinds setting. The decay, the fade length and the fade delay
 * are derived from the 200 ms unlock duration, so they scale together. The unlock distance and
 * speed are converted from dp to pixels with the given display metrics.
 */
package com.velnenor.lockscreen.blinds;

import android.util.DisplayMetrics;

import com.sonyericsson.lockscreen.util.DisplayUtil;

/**
 * Provides default enhancement values.
 */
public class DefaultBlindsConfig implements BlindsSettings {

    private DisplayMetrics displayMetrics;

    /**
     * The metrics are used only by toPx, for the distance and speed values.
     */
    public DefaultBlindsConfig(DisplayMetrics metrics) {
        displayMetrics = metrics;
    }

    private float toPx(float value) {
        return DisplayUtil.dipToPixels(displayMetrics, value);
    }

    @Override
    public int getBackgroundColor() {
        return 0x9F000000;
    }

    @Override
    public int getLineColor() {
        return 0xBB2B2B2B;
    }

    /**
     * Number of bent blinds. With 17 blinds from getBlindCount, the band covers 5/17 of the
     * height.
     */
    @Override
    public int getAffectedBlindCount() {
        return 5;
    }

    @Override
    public long getLongPressTime() {
        return 400;
    }

    @Override
    public float getDepthFactor() {
        return 3.0f;
    }

    @Override
    public boolean isAreaOfEffectDrawn() {
        return false;
    }

    @Override
    public boolean isShadowEnabled() {
        return true;
    }

    /**
     * Derived from getUnlockDuration: 200 * 1.5 = 300 ms for the farthest blind to decay.
     */
    @Override
    public int getBlindDecayDuration() {
        return (int) (getUnlockDuration() * 1.5f);
    }

    @Override
    public boolean isBlindFadeEnabled() {
        return true;
    }

    /**
     * Degrees of X tilt at the peak of the sine and with the spring fully out.
     */
    @Override
    public int getRotationFactor() {
        return 17;
    }

    @Override
    public float getShadeScale() {
        // A tilt of 0.5 already reaches the last of the 100 shade filters (99 × 0.5 × 2).
        return 2.0f;
    }

    @Override
    public float getMaxSidewaysRotation() {
        // Reached with the press at a side edge, at the bulge peak and with the spring fully out.
        return 3.0f;
    }

    @Override
    public float getShadowHeight() {
        // Shadow height at the press strip in bitmap pixels, not passed through toPx.
        return 50.0f;
    }

    @Override
    public boolean isTapToUnlock() {
        return false;
    }

    @Override
    public int getBlindCount() {
        return 17;
    }

    @Override
    public int getShadowColor() {
        return 0xBB000000;
    }

    @Override
    public int getFadeDuration() {
        // Fade length of 160 ms. Starting at getFadeDelay's 40 ms, it ends at the 200 ms unlock
        // duration.
        return (int) (0.8f * getUnlockDuration());
    }

    @Override
    public boolean isAlphaFadeEnabled() {
        return true;
    }

    @Override
    public float getSpringDamping() {
        return 0.85f;
    }

    @Override
    public float getSpringStiffness() {
        return 400.0f;
    }

    @Override
    public int getBlindDecayDelay() {
        // Decay starts on the first frame after unlock begins.
        return 0;
    }

    @Override
    public int getFadeDelay() {
        // 0.2 × 200 = 40 ms.
        return (int) (0.2f * getUnlockDuration());
    }

    @Override
    public float getUnlockDistance() {
        // 100 dp in pixels for this display.
        return toPx(100);
    }

    @Override
    public int getUnlockDuration() {
        return 200;
    }

    @Override
    public float getUnlockSpeed() {
        return toPx(450);
    }
}
