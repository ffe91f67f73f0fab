/*
 * Reacts to widget pager, backplate and animation events to keep the lock screen in step with the
 * shown widget. The blinds are suppressed while any tracked animator runs, and on start-drag or
 * snap. They are re-enabled when the last tracked animator ends, and on stop-drag or idle.
 * Selecting the widget that belongs to the current direction (0 for direction 1, else 1) opens the
 * backplate and hides both icons and the clock; any other widget closes the backplate and shows
 * them again.
 */
package com.sonyericsson.lockscreen.lockview;

import android.animation.Animator;
import android.view.View;

import com.sonyericsson.lockscreen.util.CallbackScheduler;
import com.sonyericsson.lockscreen.generic.MusicControls;
import com.velnenor.lockscreen.blinds.BlindsSuppressor;
import com.velnenor.lockscreen.topslider.Backplate;
import com.velnenor.lockscreen.topslider.BackplateListener;
import com.velnenor.lockscreen.topslider.HorizontalSliderControl;
import com.velnenor.lockscreen.topslider.HorizontalWidgetSlider;
import com.velnenor.lockscreen.topslider.HorizontalWidgetSliderListener;
import com.velnenor.lockscreen.topslider.TopSliderIcon;

import java.util.HashSet;

public class WidgetSliderListener implements Animator.AnimatorListener, MusicControls, BackplateListener, HorizontalWidgetSliderListener {

    private final Backplate topSlider;
    private final TopSliderIcon leftIcon;
    private final TopSliderIcon rightIcon;
    private final View clockAndDate;
    private final ScreenOffClock screenOffClock;
    private final CallbackScheduler delayedRunner;
    private BlindsSuppressor blindsSuppressor;
    /**
     * Package-private so DelayedWidgetSwitch can drive the pager through its owner.
     */
    final HorizontalSliderControl widgetPager;
    /**
     * Animators seen starting that have not yet ended; the blinds stay suppressed while this set
     * is non-empty.
     */
    private final HashSet runningAnimators;

    public WidgetSliderListener(Backplate topSlider, TopSliderIcon leftIcon, TopSliderIcon rightIcon,
            HorizontalSliderControl widgetPager, View clockAndDate,
            BlindsSuppressor blindsSuppressor, ScreenOffClock screenOffClock, CallbackScheduler delayedRunner) {
        this.topSlider = topSlider;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.widgetPager = widgetPager;
        this.clockAndDate = clockAndDate;
        this.blindsSuppressor = blindsSuppressor;
        this.screenOffClock = screenOffClock;
        this.delayedRunner = delayedRunner;
        this.runningAnimators = new HashSet();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Ignores animators never seen starting, and re-enables the blinds only when the last
        // tracked one ends.
        if (runningAnimators.contains(animation)) {
            runningAnimators.remove(animation);
            if (runningAnimators.size() == 0) {
                blindsSuppressor.enableBlinds();
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // A second start for the same animator is ignored, and suppressBlinds runs only when the
        // first of overlapping animators starts.
        if (!runningAnimators.contains(animation)) {
            if (runningAnimators.size() == 0) {
                blindsSuppressor.suppressBlinds();
            }
            runningAnimators.add(animation);
        }
    }

    @Override
    public void onUserInteraction() {
    }

    /**
     * Blinds are suppressed on start-drag or snap and enabled again on stop-drag or idle.
     */
    @Override
    public void onSliderStartDrag(HorizontalWidgetSlider slider) {
        blindsSuppressor.suppressBlinds();
    }

    @Override
    public void onBackplateOpened(Backplate backplate) {
        clockAndDate.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the active widget according to the current direction.
     * @param enable if true, the widget is opened after a delay when the
     *               screen has been off for more than a second
     */
    @Override
    public void setControlsActive(boolean enable) {
        if (enable) {
            // After more than 1000 ms with the screen off, the switch is posted with a delay of
            // 400 and animated by DelayedWidgetSwitch; otherwise the backplate opens fully and the
            // widget is set at once.
            if (screenOffClock.getTimeSinceScreenOffInMs() > 1000) {
                delayedRunner.postDelayed(new DelayedWidgetSwitch(this), 400);
            } else {
                topSlider.setOpenedFactor(1);
                widgetPager.setActiveWidget(
                        widgetPager.getCurrentDirection() != 1 ? 1 : 0);
            }
        } else {
            // Disabling selects the other widget: 0 when the direction is not 1, and 1 when it is.
            widgetPager.setActiveWidget(widgetPager.getCurrentDirection() != 1 ? 0 : 1);
        }
    }

    /**
     * Leaves the same visible state as the non-matching branch of onWidgetSelected.
     */
    public void resetToClosed() {
        topSlider.setOpened(false);
        widgetPager.setTouchEnabled(false);
        leftIcon.setVisibility(View.VISIBLE);
        rightIcon.setVisibility(View.VISIBLE);
        clockAndDate.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSliderStopDrag(HorizontalWidgetSlider slider) {
        blindsSuppressor.enableBlinds();
    }

    @Override
    public void onBackplateClosed(Backplate backplate) {
    }

    @Override
    public void onSliderIdle(HorizontalWidgetSlider slider) {
        blindsSuppressor.enableBlinds();
    }

    @Override
    public void onSliderSnapped(HorizontalWidgetSlider slider) {
        blindsSuppressor.suppressBlinds();
    }

    @Override
    public void onWidgetSelected(int index) {
        // With direction 1, index 0 opens the backplate and enables pager touch, while index 1
        // closes it and shows the icons and clock.
        if (index == (widgetPager.getCurrentDirection() == 1 ? 0 : 1)) {
            topSlider.setOpened(true);
            topSlider.reset();
            widgetPager.setTouchEnabled(true);
            leftIcon.setVisibility(View.INVISIBLE);
            rightIcon.setVisibility(View.INVISIBLE);
            clockAndDate.setVisibility(View.INVISIBLE);
        } else {
            topSlider.setOpened(false);
            widgetPager.setTouchEnabled(false);
            leftIcon.setVisibility(View.VISIBLE);
            rightIcon.setVisibility(View.VISIBLE);
            clockAndDate.setVisibility(View.VISIBLE);
        }
    }
}
