/*
 * Passes blinds gestures on to the lock screen: a tap moves the widget slider toward the widget
 * that matches its current direction, and exit is forwarded to the transition listener that attach
 * stored.
 */
package com.velnenor.lockscreen.blinds;

class WidgetSwitchListener implements SlideListener {
    final BlindsLayout blindsLayout;

    WidgetSwitchListener(BlindsLayout layout) {
        blindsLayout = layout;
    }

    @Override
    public void toggleWidget() {
        // Direction 1 selects widget 1 and any other direction selects widget 0; the slider
        // animates only when that widget is not already active.
        if (blindsLayout.widgetSlider.getActiveWidget() !=
                (blindsLayout.widgetSlider.getCurrentDirection() == 1 ? 1 : 0)) {
            blindsLayout.widgetSlider.setActiveWidgetSmoothly(
                    blindsLayout.widgetSlider.getCurrentDirection() == 1 ? 1 : 0);
        }
    }

    @Override
    public void onExit() {
        blindsLayout.transitionListener.onExit();
    }
}
