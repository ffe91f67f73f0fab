/*
 * Shows a row of widgets in a horizontal scroll view and keeps the scroll position snapped so that
 * one widget, the active index, fills the view; each widget is taken to be exactly one view width
 * wide. Touches go through the scroll view's own scrolling. When the finger lifts, handleFling
 * moves one widget left or right for a fast, long enough swipe; otherwise snapToNearestWidget
 * picks the widget under the view centre. Every selection goes through moveToWidget, which updates
 * activeWidget, notifies the listener and then jumps, animates or smooth-scrolls to that widget's
 * offset. setContainer must be called before layout or any move, because the offsets and the
 * widget count come from the container.
 */
package com.velnenor.lockscreen.topslider;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class HorizontalWidgetSlider extends HorizontalScrollView implements HorizontalSliderControl {
    /**
     * May be null; every callback to it is guarded by a null check.
     */
    HorizontalWidgetSliderListener widgetListener;
    /**
     * Index of the selected widget. onLayout scrolls back to it on each layout pass, so it also
     * fixes the position after a size change.
     */
    private int activeWidget;

    /**
     * X distance between the two latest ACTION_MOVE events. It is negative when the finger last
     * moved left, which handleFling requires before it advances to the next widget, and positive
     * for a move back to the previous one.
     */
    private float dragDeltaX;

    /**
     * Copied from the container's child count in setContainer, so children added later are not
     * counted. Valid indices run from 0 to widgetCount - 1.
     */
    private int widgetCount = 0;

    /**
     * Copy of the latest event seen by onInterceptTouchEvent. On lift it is the starting point for
     * the fling distance and the fling velocity.
     */
    private MotionEvent downEvent;

    private MotionEvent lastMotionEvent;

    /**
     * Uptime in milliseconds, taken together with downEvent, used to measure how long the gesture
     * lasted.
     */
    private float downTime;

    private LinearLayout container;

    /**
     * When false, ACTION_DOWN is refused and onTouchEvent returns false for it; other actions are
     * still handled.
     */
    private boolean touchEnabled;

    /**
     * Only stored and returned through getCurrentDirection; this class never uses it for its own
     * movement.
     */
    private int direction = 1;

    private Animator.AnimatorListener animatorListener;

    private ObjectAnimator scrollAnimator;

    private boolean dragging;

    private ReadWriteLock readWriteLock = new ReentrantReadWriteLock();

    public HorizontalWidgetSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts the scroll view's smooth scroll and reports the snap at once, before the scroll has
     * finished. It also posts HorizontalSliderRunnable to this view's queue 350 ms later.
     */
    private void scrollToPosition(int xPos) {
        smoothScrollTo(xPos, 0);
        if (widgetListener != null) {
            widgetListener.onSliderSnapped(this);
        }
        postDelayed(new HorizontalSliderRunnable(this), 350L);
    }

    /**
     * Checks the index and cancels any running scroll animation, so that two animations never
     * drive scrollX at once. It then selects the index and moves to its offset: animate uses
     * smoothScrollTo, a positive duration runs an ObjectAnimator, and a duration of zero jumps
     * straight there. An index out of range only logs and leaves all state unchanged.
     */
    private void moveToWidget(int nextActiveWidgetIndex, boolean animate, long duration) {
        if (nextActiveWidgetIndex >= 0 && nextActiveWidgetIndex < widgetCount) {
            if (scrollAnimator != null) {
                scrollAnimator.cancel();
                scrollAnimator = null;
            }
            setActiveWidgetIndex(nextActiveWidgetIndex);
            // With width 1080, left padding 0 and index 2, the target is 2160.
            int xPos = (getWidth() * activeWidget) + container.getPaddingLeft();
            if (animate) {
                scrollToPosition(xPos);
            } else if (duration > 0) {
                // Animates the scrollX property from the current offset to the target; the shared
                // animatorListener, when set, receives this animation's callbacks.
                scrollAnimator = ObjectAnimator.ofInt(this, "scrollX",
                        new int[]{getScrollX(), xPos});
                scrollAnimator.setDuration(duration);
                if (animatorListener != null) {
                    scrollAnimator.addListener(animatorListener);
                }
                scrollAnimator.start();
            } else {
                setScrollX(xPos);
            }
        } else {
            Log.e("LockScreen",
                    "Widget with index " + nextActiveWidgetIndex + " does not exist.");
        }
    }

    /**
     * Compares the finger's travel from me1 to me2, and its speed, against density-scaled limits
     * of 20 dp and 300 dp/s; at density 2.0 these are 40 px and 600 px/s. Travel of more than 40
     * px to the left at over 600 px/s, with the last move also leftward, selects the next widget.
     * The mirror case selects the previous one, and both are clamped to the valid range. Returns
     * false when neither case applies, so the caller snaps instead.
     */
    private boolean handleFling(MotionEvent me1, MotionEvent me2, float velocityX) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.density;
        final int distanceThreshold = (int) (20.0f * density + 0.5f);
        final int velocityThreshold = (int) (300.0f * density + 0.5f);
        boolean handled = false;

        if (me1.getX() - me2.getX() > distanceThreshold && Math.abs(velocityX) > velocityThreshold && dragDeltaX < 0) {
            int widget = activeWidget < widgetCount - 1 ? activeWidget + 1 : widgetCount - 1;
            setActiveWidgetIndex(widget);
            setActiveWidgetSmoothly(activeWidget);
            handled = true;
        } else if (me2.getX() - me1.getX() > distanceThreshold && Math.abs(velocityX) > velocityThreshold && dragDeltaX > 0) {
            int widget = activeWidget > 0 ? activeWidget - 1 : 0;
            setActiveWidgetIndex(widget);
            setActiveWidgetSmoothly(activeWidget);
            handled = true;
        }
        return handled;
    }

    private void syncReadLock() {
        readWriteLock.readLock().lock();
        readWriteLock.readLock().unlock();
    }

    private void setActiveWidgetIndex(int nextActiveWidgetIndex) {
        activeWidget = nextActiveWidgetIndex;
        if (widgetListener != null) {
            widgetListener.onWidgetSelected(activeWidget);
        }
    }

    /**
     * Rounds the scroll offset to the nearest widget by adding half a width before the integer
     * division. With width 1080 and padding 0, scrollX 600 gives (540 + 600) / 1080 = 1, while
     * scrollX 500 gives 0. It needs a view whose width is not zero.
     */
    public int getActiveWidgetIfSnap() {
        int activeWidth = this.getWidth();
        return (activeWidth / 2 + getScrollX() - container.getPaddingLeft()) / activeWidth;
    }

    /**
     * Selects the most visible widget and snaps the widget slider to it.
     */
    public void snapToNearestWidget() {
        int activeWidget = getActiveWidgetIfSnap();
        setActiveWidgetIndex(activeWidget);
        setActiveWidgetSmoothly(activeWidget);
    }

    /**
     * Animates the slider to a specific index with a specific duration.
     * @param nextActiveWidgetIndex The new index
     * @param duration the animation time in milliseconds
     */
    @Override
    public void animateToWidget(int nextActiveWidgetIndex, long duration) {
        moveToWidget(nextActiveWidgetIndex, false, duration);
    }

    /**
     * Must be called before the first layout, because onLayout and moveToWidget read the
     * container's left padding.
     */
    public void setContainer(LinearLayout linearLayout) {
        container = linearLayout;
        widgetCount = container.getChildCount();
    }

    @Override
    public int getActiveWidget() {
        return activeWidget;
    }

    public Animator.AnimatorListener getAnimatorListener() {
        return animatorListener;
    }

    @Override
    public int getCurrentDirection() {
        return direction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Copies the event on ACTION_MOVE as well as on ACTION_DOWN, replacing the earlier copies
        // and resetting downTime at the same moment.
        final int action = (ev.getAction() & MotionEvent.ACTION_MASK);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            downTime = SystemClock.uptimeMillis();
            downEvent = MotionEvent.obtain(ev);
            lastMotionEvent = MotionEvent.obtain(ev);
            syncReadLock();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Reapplies the active widget's offset after every layout, so a size change keeps the same
        // widget in view.
        super.onLayout(changed, l, t, r, b);
        // Snap to the active widget.
        scrollTo((getWidth() * activeWidget) + container.getPaddingLeft(), 0);
    }

    /**
     * Handles touch events; a fling switches widget, otherwise the slider snaps to the nearest one.
     * @param ev Touch event.
     * @return True if the event is consumed, else false.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result = false;
        final int action = ev.getActionMasked();
        // Only ACTION_DOWN is refused while touch is disabled; returning false for it tells the
        // framework that this view does not take the gesture.
        if (touchEnabled || action != MotionEvent.ACTION_DOWN) {
            ev.setEdgeFlags(0);
            switch (action) {

                case MotionEvent.ACTION_DOWN:
                    result = super.onTouchEvent(ev);
                    if (result) {
                        // onSliderStartDrag is sent when a drag begins and onSliderStopDrag when
                        // it ends, once each per drag.
                        if (!dragging) {
                            if (widgetListener != null) {
                                widgetListener.onSliderStartDrag(this);
                            }
                            dragging = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    result = super.onTouchEvent(ev);
                    if (lastMotionEvent != null) {
                        dragDeltaX = ev.getX() - lastMotionEvent.getX();
                    }
                    lastMotionEvent = MotionEvent.obtain(ev);
                    syncReadLock();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    result = super.onTouchEvent(ev);

                    // Duration of the gesture in seconds. The velocity below is positive when the
                    // finger moved left: from x 800 to x 500 over 0.25 s it gives 1200 px/s.
                    float touchTime = (SystemClock.uptimeMillis() - downTime) / 1000.0f;
                    float velocityX = (downEvent.getX() - ev.getX()) / touchTime;

                    // A fling that was handled has already moved the slider; otherwise the nearest
                    // widget is chosen from the current scroll offset.
                    boolean fling = handleFling(downEvent, ev, velocityX);
                    if (!fling) {
                        snapToNearestWidget();
                    }

                    if (dragging) {
                        if (widgetListener != null) {
                            widgetListener.onSliderStopDrag(this);
                        }
                        dragging = false;
                    }
                    syncReadLock();
                    break;
                default:
                    result = super.onTouchEvent(ev);
                    break;
            }
        }
        return result;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * Selects the widget of the slider with no animation.
     * @param nextActiveWidgetIndex The widget to select.
     */
    @Override
    public void setActiveWidget(int nextActiveWidgetIndex) {
        // With animate false and a duration of 0, moveToWidget jumps directly using setScrollX.
        moveToWidget(nextActiveWidgetIndex, false, 0);
    }

    public void setActiveWidgetListener(HorizontalWidgetSliderListener listener) {
        widgetListener = listener;
    }

    /**
     * Selects the widget of the slider and moves there using animation.
     * @param nextActiveWidgetIndex THe widget to select.
     */
    @Override
    public void setActiveWidgetSmoothly(int nextActiveWidgetIndex) {
        // Passing animate true routes through scrollToPosition, so the snap callback fires and the
        // delayed runnable is posted.
        moveToWidget(nextActiveWidgetIndex, true, 0);
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        animatorListener = listener;
    }

    @Override
    public void setCurrentDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }
}
