/*
 * Drag handler for icons that launch an intent. On each move it tracks whether the finger is on
 * the opposite half of the backplate. When the gesture ends, by touch up or by leaving the
 * backplate vertically, finishLaunchSlide either hands the intent to the IntentListener or closes
 * the backplate. In both cases it re-enables the blinds suppressed at touch down.
 */
package com.sonyericsson.lockscreen.lockview;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.sonyericsson.lockscreen.generic.IntentListener;
import com.velnenor.lockscreen.blinds.BlindsSuppressor;
import com.velnenor.lockscreen.topslider.Backplate;
import com.velnenor.lockscreen.topslider.HorizontalSliderControl;
import com.velnenor.lockscreen.topslider.TopSliderIcon;
import com.velnenor.lockscreen.topslider.TopSliderSettings;

/**
 * Handles touch events on generic icons that launch activities
 *
 * This IconTouchStrategy implementation either launches an intent or
 * collapses the slider, depending on where the icon is released.
 */
public class LaunchSlideHandler extends BaseSliderHandler {

    private final IntentListener intentLauncher;

    private Intent launchIntent;

    /**
     * Set on each move; only a true value at finish launches the intent.
     */
    private boolean isOnOppositeSide;

    public LaunchSlideHandler(Backplate slider, TopSliderIcon primaryIcon,
            TopSliderIcon secondaryIcon, View primaryView, View secondaryView,
            TopSliderSettings sliderSettings, HorizontalSliderControl widgetContainer,
            BlindsSuppressor blindsSuppressor, IntentListener intentLauncher, Intent launchIntent) {
        super(slider, primaryIcon, secondaryIcon, primaryView, secondaryView, sliderSettings,
                widgetContainer, blindsSuppressor);
        this.intentLauncher = intentLauncher;
        this.launchIntent = launchIntent;
    }

    /**
     * Runs at each gesture end. It hides both icons before the intent is handed off; otherwise it
     * closes the backplate and shows the primary view again.
     */
    private void finishLaunchSlide() {
        if (isOnOppositeSide) {
            slider.reset();

            primaryIcon.setVisibility(View.INVISIBLE);
            secondaryIcon.setVisibility(View.INVISIBLE);

            intentLauncher.handleIntent(launchIntent);
        } else {
            slider.setOpened(false);

            primaryView.setVisibility(View.VISIBLE);
        }

        blindsSuppressor.enableBlinds();
    }

    @Override
    public void onTouchDown(MotionEvent event) {
        super.onTouchDown(event);

        getActiveIcon().setMainIconAlpha(0);
        //the inactive icon shows the active icon's drawables while dragging
        getInactiveIcon().setIcons(getActiveMainDrawable(), getActiveHighlightDrawable());

        // Cleared at each touch down so a previous gesture's outcome cannot launch the intent.
        isOnOppositeSide = false;
    }

    @Override
    public boolean onTouchMove(TopSliderIcon icon, MotionEvent event) {
        boolean result = super.onTouchMove(icon, event);
        if (!result) {
            float x = slider.computeRelativeX(icon, event.getX());

            slider.setHighlightPosition(x);

            if (getDirection() == -1) {
                // For direction -1 the opposite side is x at or below half the width, and for 1 it
                // is x above it; with width 400, x = 200 counts for -1 but not for 1.
                isOnOppositeSide = x <= slider.getWidth() / 2f;
            } else {
                isOnOppositeSide = x > slider.getWidth() / 2f;
            }

            // Mode 3 marks the inactive icon while the finger is on the opposite side.
            getInactiveIcon().setHighlightMode(isOnOppositeSide ? 3 : 1);
        } else {
            // Forced false so a vertical exit always closes the backplate instead of launching.
            isOnOppositeSide = false;
            finishLaunchSlide();
        }
        return result;
    }

    @Override
    public void onTouchUp(MotionEvent event) {
        super.onTouchUp(event);
        // The base reset runs first, then the outcome set by the last move is applied.
        finishLaunchSlide();
    }
}
