/*
 * Drag handler for icons that open a widget. At touch down it remembers the active widget, brings
 * the direction's widget to the front and scrolls the container so that widget follows the finger.
 * Each move fades the inactive icon as the finger nears it and decides whether a switch is
 * pending. Touch up then selects widget 0 or 1, while a vertical exit restores the remembered
 * widget. finishWidgetSlide closes the backplate unless the direction's widget ended up active,
 * and re-enables the blinds.
 */
package com.sonyericsson.lockscreen.lockview;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.zalvabex.sony.R;
import com.velnenor.lockscreen.blinds.BlindsSuppressor;
import com.velnenor.lockscreen.topslider.Backplate;
import com.velnenor.lockscreen.topslider.HorizontalSliderControl;
import com.velnenor.lockscreen.topslider.TopSliderIcon;
import com.velnenor.lockscreen.topslider.TopSliderSettings;

/**
 * Handles touch events on generic icons that will open widgets
 *
 * This IconTouchStrategy implementation is for icons that open widgets.
 * If a drag is started, the previously active widget is restored.
 */
public class WidgetSlideHandler extends BaseSliderHandler {

    /**
     * Active widget at touch down, restored if the drag leaves the backplate vertically.
     */
    private int previousWidget;
    private boolean switchPending;

    public WidgetSlideHandler(Backplate slider, TopSliderIcon primaryIcon,
            TopSliderIcon secondaryIcon, View primaryView, View secondaryView,
            TopSliderSettings sliderSettings, HorizontalSliderControl widgetContainer,
            BlindsSuppressor blindsSuppressor) {
        super(slider, primaryIcon, secondaryIcon, primaryView, secondaryView, sliderSettings,
                widgetContainer, blindsSuppressor);
    }

    private void switchWidget(int targetWidget) {
        widgetContainer.setActiveWidgetSmoothly(targetWidget);
        finishWidgetSlide();
    }

    /**
     * Trigger the widget container to scroll such that the widget is dragged
     * with the finger.
     *
     * @param event the motion event
     */
    private void scrollToFinger(MotionEvent event) {

        // Direction 1 anchors the scroll at the secondary view's right edge less half the icon
        // width; the other direction anchors at one and a half icon widths. The offset is the
        // anchor minus finger x, so moving the finger right lowers it.
        if (getDirection() == 1) {
            int secondaryViewXRight = secondaryView.getRight() - getActiveIcon().getWidth() / 2;
            widgetContainer.scrollTo(secondaryViewXRight - (int) event.getX(), 0);
            Log.i("music", "scrollTo, x = " + (secondaryViewXRight - (int) event.getX()));
        } else {
            int x = getActiveIcon().getWidth() * 3 / 2 - (int) event.getX();
            widgetContainer.scrollTo(x, 0);
            Log.i("music", "scrollTo, x = " + (getActiveIcon().getWidth() - event.getX()));
        }
    }

    private void finishWidgetSlide() {
        int currentWidget = widgetContainer.getActiveWidget();
        // Widget 0 belongs to direction 1 and widget 1 to direction -1. If another widget is
        // active, the slide did not open this direction's widget and the backplate closes.
        int secondaryWidget = (getDirection() == 1) ? 0 : 1;

        if (currentWidget != secondaryWidget) {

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

        previousWidget = widgetContainer.getActiveWidget();
        switchPending = false;

        //bring the widget for this direction to the front
        if (getDirection() == 1) {
            // The placeholder is looked up in the container each time and skipped if absent.
            View topSliderPlaceholderWidget = ((View) widgetContainer)
                    .findViewById(R.id.top_slider_placeholder_widget);
            if (topSliderPlaceholderWidget != null) {
                topSliderPlaceholderWidget.bringToFront();
            }
        } else {
            secondaryView.bringToFront();
        }

        // The container gets the direction before the first scroll.
        widgetContainer.setCurrentDirection(getDirection());
        scrollToFinger(event);
    }

    @Override
    public boolean onTouchMove(TopSliderIcon icon, MotionEvent event) {
        boolean result = super.onTouchMove(icon, event);
        if (!result) {
            float x = slider.computeRelativeX(icon, event.getX());
            slider.setHighlightPosition(x);

            float delta;
            float intermediateZone = sliderSettings.getFadeZoneWidth();

            // delta is how far the finger still is from the inactive icon's near edge; it is
            // positive before reaching it.
            if (getDirection() == 1) {
                delta =  getInactiveIcon().getLeft() - x;
            } else {
                delta =  x - getInactiveIcon().getRight();
            }

            //fade the icon on the other side as the finger gets close to it
            if (delta <= 0) {
                getInactiveIcon().setMainIconAlpha(0);
            } else if (delta > 0 && delta < intermediateZone && intermediateZone > 0) {
                // Reached only with a positive zone, so there is no division by zero; zone 100 and
                // delta 50 give 0.5 × 255 = 127.5, truncated to 127.
                int alpha = (int) (delta/intermediateZone * 255);
                getInactiveIcon().setMainIconAlpha(alpha);
            } else {
                getInactiveIcon().setMainIconAlpha(255);
            }

            if (getDirection() == 1) {
                // With width 400, x = 200 makes a switch pending for direction 1 but not for -1.
                switchPending = x >= slider.getWidth() / 2f;
            } else {
                switchPending = x < slider.getWidth() / 2f;
            }

            getInactiveIcon().setHighlightMode(switchPending ? 3 : 1);

            /* Handling scroll event triggered by move */
            scrollToFinger(event);
        } else {
            // A vertical exit restores the widget that was active at touch down and then finishes
            // the slide.
            switchWidget(previousWidget);
        }
        return result;
    }

    @Override
    public void onTouchUp(MotionEvent event) {
        super.onTouchUp(event);

        // A pending switch selects the direction's own widget (0 for direction 1, 1 for -1);
        // otherwise the other widget is selected.
        if (switchPending) {
            widgetContainer.setActiveWidgetSmoothly(getDirection() == 1 ? 0 : 1);
        } else {
            widgetContainer.setActiveWidgetSmoothly(getDirection() == 1 ? 1 : 0);
        }

        finishWidgetSlide();
    }
}
