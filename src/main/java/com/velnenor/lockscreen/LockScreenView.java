package com.velnenor.lockscreen;

import com.velnenor.lockscreen.topslider.HorizontalWidgetSlider;

/**
 * This interface represents a view in a lock screen.
 *
 */
public interface LockScreenView {
    /**
     * Prepares the view for launching the lock screen.
     * @param listener Callback interface for when transitions complete.
     * @param widgetSlider The slider element, if used.
     */
    void attach(TransitionListener listener, HorizontalWidgetSlider widgetSlider);

    /**
     * Tells this view that it is about to be transitioned onto the screen.
     */
    void onShow();

    /**
     * Tells this view that it is about to be transitioned off the screen.
     */
    void onHide();

    /**
     * Prepares the view for exiting the lock screen, for example by resetting the state of
     * on-screen animations.
     */
    void reset();

    /**
     * Forcibly updates this view.
     */
    void refresh();

    /**
     * Frees any caches held by this view.
     */
    void clearCache();
}
