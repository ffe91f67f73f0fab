/*
 * Runnable that animates the owner's widget pager over 450 to widget 0 when its current direction
 * is 1, otherwise to widget 1.
 */
package com.sonyericsson.lockscreen.lockview;

/**
 * Delayed runnable used to switch widgets.
 */
class DelayedWidgetSwitch implements Runnable {
    final WidgetSliderListener owner;

    DelayedWidgetSwitch(WidgetSliderListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.widgetPager.animateToWidget(
                owner.widgetPager.getCurrentDirection() == 1 ? 0 : 1, 450);
    }
}
