/*
 * Supplies fixed slider sizes and timings. Sizes are given in dp and turned into pixels with the
 * display metrics passed at construction. Durations and delays are returned as plain numbers.
 */
package com.sonyericsson.lockscreen.generic;

import android.util.DisplayMetrics;

import com.sonyericsson.lockscreen.util.DisplayUtil;
import com.velnenor.lockscreen.topslider.TopSliderSettings;

/**
 * <p>Slider settings class for getting size of slider.</p>
 */
public class SliderDimensions implements TopSliderSettings {
	private final DisplayMetrics metrics;

	private int dpToPx(float dp) {
	    // The cast drops any fraction, so a converted value of 49.5 becomes 49.
	    return (int) DisplayUtil.dipToPixels(metrics, dp);
	}

    public SliderDimensions(DisplayMetrics metrics) {
        this.metrics = metrics;
    }
    @Override
	public float getVerticalSwipeThreshold() {
		// This is returned as a float but holds the same truncated whole-pixel count as the int
		// sizes.
		return dpToPx(150);
	}
    @Override
	public int getArrowFadeDistance() {
		return dpToPx(15);
	}
    @Override
	public int getFadeZoneWidth() {
		return dpToPx(33);
	}
    @Override
	public long getHighlightSweepDuration() {
		return 1000;
	}
    @Override
	public long getOpenCloseDuration() {
		return 150;
	}
    @Override
	public int getSwipeThreshold() {
		return dpToPx(50);
	}
    @Override
    public long getLongPressDelay() {
        return 100;
    }
	@Override
	public int getArrowSpacing() {
		return dpToPx(29);
	}

}
