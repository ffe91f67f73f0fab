package com.sonyericsson.lockscreen.generic;

import android.util.DisplayMetrics;

import com.sonyericsson.lockscreen.util.DisplayUtil;
import com.velnenor.lockscreen.topslider.TopSliderSettings;

/**
 * <p>Slider settings class for getting size of slider.</p>
 */
public class SliderDimensions implements TopSliderSettings {
	private final DisplayMetrics metrics;

	/**
	 * Sizes are given in dp and converted with the supplied metrics; the int cast drops any
	 * fraction.
	 */
	private int dpToPx(float dp) {
	    return (int) DisplayUtil.dipToPixels(metrics, dp);
	}

    public SliderDimensions(DisplayMetrics metrics) {
        this.metrics = metrics;
    }
    @Override
	public float getAnimationScale() {
		return dpToPx(150);
	}
    @Override
	public int getIconSize() {
		return dpToPx(15);
	}
    @Override
	public int getIconPadding() {
		return dpToPx(33);
	}
    @Override
	public long getOpenDuration() {
		// Durations and the delay are fixed values and are not scaled by display metrics.
		return 1000;
	}
    @Override
	public long getCloseDuration() {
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
	public int getHighlightDuration() {
		return dpToPx(29);
	}

}
