package com.velnenor.lockscreen.unlock;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Detects a swipe for unlocking by keeping track of initial position and velocity.
 */
public class SwipeUnlockDetector {
    /**
     * If we should ignore multitouch or not, returned by
     * {@link UnlockConfig#isMultiTouchIgnored()}.
     */
    private boolean ignoreMultiTouch;

    /**
     * The velocity threshold required to unlock, set in
     * {@link #SwipeUnlockDetector(UnlockConfig)} and used in
     * {@link #handleTouch(MotionEvent)}.
     */
    private float velocityThreshold;

    /**
     * The distance threshold required to unlock, set in
     * {@link #SwipeUnlockDetector(UnlockConfig)} and used in
     * {@link #handleTouch(MotionEvent)}.
     */
    private float distanceThreshold;

    /**
     * If the drag has been unlocking and further events should be ignored.
     */
    private boolean unlocked;

    /**
     * The fingers down x, used for check distance.
     */
    private float downX;

    /**
     * The fingers down y, used for check distance.
     */
    private float downY;

    /**
     * The tracker used for getting velocity out of motion events.
     */
    private VelocityTracker velocityTracker;

    /**
     * Multi touch has occurred.
     */
    private boolean multiTouch;

    /**
     * Creates the SwipeUnlockDetector with the given UnlockConfig. All values are initiated here.
     *
     * @param config The unlock config.
     */
    public SwipeUnlockDetector(UnlockConfig config) {
        // Values are read from the config once here; later config changes do not reach this
        // detector.
        ignoreMultiTouch = config.isMultiTouchIgnored();
        velocityThreshold = config.getVelocityToUnlock();
        distanceThreshold = config.getDistanceToUnlock();
    }

    /**
     * Reset the swipe detection so that touch events are handled again.
     */
    public void reset() {
        unlocked = false;
    }

    /**
     * Keep track of point position and velocity to detect an unlock operation.
     *
     * @param motionEvent The unlocking motion event.
     * @return True if unlocking.
     */
    public boolean handleTouch(MotionEvent motionEvent) {
        // Once an unlock is detected every later event is ignored and true is returned until
        // reset() clears the flag.
        if (!unlocked) {
            // Distance uses the first pointer only, even when more fingers are down.
            float x = motionEvent.getX(0);
            float y = motionEvent.getY(0);
            // Sticky for the whole gesture: one event with two or more pointers marks it, until up
            // or cancel clears the flag.
            multiTouch |= motionEvent.getPointerCount() > 1;

            switch (motionEvent.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    velocityTracker = VelocityTracker.obtain();
                    velocityTracker.addMovement(motionEvent);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    float velocityX = 0.0f;
                    float velocityY = 0.0f;

                    // Without a preceding down the tracker is null, so velocity stays zero and the
                    // velocity check fails for any positive threshold.
                    if (velocityTracker != null) {
                        // Units of 1000 give pixels per second, the unit of velocityThreshold.
                        velocityTracker.computeCurrentVelocity(1000);
                        velocityX = velocityTracker.getXVelocity();
                        velocityY = velocityTracker.getYVelocity();
                    }

                    float dx = x - downX;
                    float dy = y - downY;

                    // Squared lengths are compared to avoid a square root; dx 30 and dy 40 against
                    // a threshold of 50 give 2500 >= 2500, which passes.
                    boolean longEnough = (dx * dx) + (dy * dy) >=
                            (distanceThreshold * distanceThreshold);
                    boolean fastEnough = (velocityX * velocityX) + (velocityY * velocityY) >=
                            (velocityThreshold * velocityThreshold);

                    // Both thresholds must be met, and a multitouch gesture never unlocks unless
                    // the config ignores multitouch.
                    if ((ignoreMultiTouch || !multiTouch) && longEnough && fastEnough) {
                        unlocked = true;
                    }
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    multiTouch = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(motionEvent);
                    }
                    break;
                default:
                    break;
            }
        }
        return unlocked;
    }
}
