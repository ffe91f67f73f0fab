/*
 * Shared touch handling for a drag that starts on one of two slider icons and moves sideways
 * across the backplate. onTouchDown turns on forced drawing and highlight mode 1 for both icons,
 * opens the backplate and suppresses the blinds. onTouchMove ends the gesture once the finger
 * leaves the backplate vertically by more than the threshold, and onTouchUp restores the icons.
 * The direction field decides which icon is active (-1 the secondary, 1 the primary), and
 * subclasses read it through the active and inactive helpers to decide what a drag means.
 */
package com.sonyericsson.lockscreen.lockview;

import static java.lang.Math.abs;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.velnenor.lockscreen.blinds.BlindsSuppressor;
import com.velnenor.lockscreen.topslider.Backplate;
import com.velnenor.lockscreen.topslider.HorizontalSliderControl;
import com.velnenor.lockscreen.topslider.IconTouchStrategy;
import com.velnenor.lockscreen.topslider.TopSliderIcon;
import com.velnenor.lockscreen.topslider.TopSliderSettings;

/**
 * Handles horizontal slide touch events from start to finish.
 *
 * This class, and its subclasses, handles touch events on icons from
 * touch down and swipe to touch up. It keeps track of view state related
 * to both icons.
 */
public abstract class BaseSliderHandler implements IconTouchStrategy {

    protected final Backplate slider;

    protected final TopSliderIcon primaryIcon;
    protected final Drawable primaryMainIcon;
    protected final Drawable primaryHighlightIcon;

    protected final TopSliderIcon secondaryIcon;
    protected final Drawable secondaryMainIcon;
    protected final Drawable secondaryHighlightIcon;

    protected final View primaryView;
    protected final View secondaryView;

    protected final TopSliderSettings sliderSettings;
    protected final HorizontalSliderControl widgetContainer;
    protected final BlindsSuppressor blindsSuppressor;

    /**
     * Distance beyond the slider's top or bottom edge at which onTouchMove returns true; read
     * once at construction.
     */
    private final float threshold;

    /**
     * Holds only -1 or 1; -1 makes the secondary icon active and the primary inactive, and 1 does
     * the reverse.
     */
    private int direction = -1;

    public BaseSliderHandler(Backplate slider, TopSliderIcon primaryIcon, TopSliderIcon secondaryIcon,
            View primaryView, View secondaryView,
            TopSliderSettings sliderSettings, HorizontalSliderControl widgetContainer,
            BlindsSuppressor blindsSuppressor) {
        this.slider = slider;

        this.primaryIcon = primaryIcon;
        this.primaryMainIcon = primaryIcon.getMainIcon();
        this.primaryHighlightIcon = primaryIcon.getHighlightIcon();

        this.secondaryIcon = secondaryIcon;
        this.secondaryMainIcon = secondaryIcon.getMainIcon();
        this.secondaryHighlightIcon = secondaryIcon.getHighlightIcon();

        this.primaryView = primaryView;
        this.secondaryView = secondaryView;

        this.sliderSettings = sliderSettings;
        this.widgetContainer = widgetContainer;
        this.blindsSuppressor = blindsSuppressor;

        threshold = sliderSettings.getVerticalSwipeThreshold();
    }

    /**
     * Gives how far y lies above or below the backplate, or 0 inside it; with height 100, y = -30
     * and y = 130 both give 30.
     */
    private float distanceOutsideSlider(float y) {
        final float result;
        if (y >= 0 && y <= slider.getHeight()) {
            result = 0;
        } else if (y < 0) {
            result = abs(y);
        } else {
            result = abs(y - slider.getHeight());
        }
        return result;
    }

    private int getSecondaryIconLeft() {
        return secondaryIcon.getLeft();
    }

    private int getPrimaryIconRight() {
        return primaryIcon.getRight();
    }

    /**
     * Undoes the touch-down changes made here and in subclasses: full alpha, each icon's own
     * drawables again, highlight mode 2 and no forced drawing. It runs both on touch up and when a
     * move leaves the backplate.
     */
    private void resetIcons() {
        updateHighlightPosition();
        slider.setAnimatedHighlightEnabled(false);
        slider.setFadeArrowsBehindHighlight(false);
        primaryIcon.setHighlightMode(2);
        secondaryIcon.setHighlightMode(2);
        primaryIcon.setMainIconAlpha(255);
        secondaryIcon.setMainIconAlpha(255);
        primaryIcon.setIcons(primaryMainIcon, primaryHighlightIcon);
        secondaryIcon.setIcons(secondaryMainIcon, secondaryHighlightIcon);
        primaryIcon.setDrawingForced(false);
        secondaryIcon.setDrawingForced(false);
    }

    protected int getDirection() {
        return direction;
    }

    /**
     * Any value other than -1 or 1 is ignored, so the previous direction is kept.
     */
    public void setDirection(int direction) {
        if (direction == -1 || direction == 1) {
            this.direction = direction;
        }
    }

    @Override
    public void onTouchDown(MotionEvent event) {
        // Refreshed at every touch down so the highlight span uses the icons' current edges.
        updateHighlightPosition();
        primaryIcon.setDrawingForced(true);
        secondaryIcon.setDrawingForced(true);
        primaryIcon.setHighlightMode(1);
        secondaryIcon.setHighlightMode(1);
        slider.setOpened(true);
        slider.setAnimatedHighlightEnabled(false);
        slider.setFadeArrowsBehindHighlight(false);

        //suppress the blinds while the icon is being swiped
        blindsSuppressor.suppressBlinds();
    }

    @Override
    public boolean onTouchMove(TopSliderIcon icon, MotionEvent event) {
        // y is relative to the backplate, so it can be compared with 0 and the backplate height.
        float y = slider.computeRelativeY(icon, event.getY());
        // Returning true tells the caller the gesture is over; the icons are already reset here,
        // and subclasses then run their own finishing step.
        if (distanceOutsideSlider(y) > threshold) {
            resetIcons();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onHorizontalMove() {
        slider.setAnimatedHighlightEnabled(false);
        slider.setFadeArrowsBehindHighlight(true);
    }

    @Override
    public void onTouchUp(MotionEvent event) {
        resetIcons();
    }

    @Override
    public void onLongPress() {
        slider.setAnimatedHighlightEnabled(true);
    }

    protected void updateHighlightPosition() {
        // Passes the primary icon's right edge, the secondary icon's left edge and the direction,
        // so the backplate knows the span between the icons.
        slider.setPositions(getPrimaryIconRight(), getSecondaryIconLeft(), getDirection());
    }

    protected TopSliderIcon getActiveIcon() {
        // Direction -1 makes the secondary icon active; the drawable helpers below make the same
        // choice.
        return (getDirection() == -1) ? secondaryIcon : primaryIcon;
    }

    protected TopSliderIcon getInactiveIcon() {
        return (getDirection() == -1) ? primaryIcon : secondaryIcon;
    }

    protected Drawable getActiveMainDrawable() {
        return (getDirection() == -1) ? secondaryMainIcon : primaryMainIcon;
    }

    protected Drawable getActiveHighlightDrawable() {
        return (getDirection() == -1) ? secondaryHighlightIcon : primaryHighlightIcon;
    }
}
