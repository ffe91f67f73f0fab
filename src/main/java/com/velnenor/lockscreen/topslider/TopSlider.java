/*
 * Inflates two TopSliderIcon views and a RealBackplate from a layout, then routes each icon's
 * touch events to the IconTouchStrategy of the first icon touched. A touch down schedules a
 * delayed long-press callback. That callback is cancelled by a horizontal move past the swipe
 * threshold, by a started swipe, or by the touch ending. Once the strategy reports a swipe from
 * onTouchMove, events are no longer consumed. setTopSliderSettings must be called before any
 * touch, since the long-press delay and the swipe threshold are read from the settings.
 */
package com.velnenor.lockscreen.topslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalvabex.sony.R;

public class TopSlider extends RelativeLayout implements View.OnTouchListener
{
  private RealBackplate backplate;
  private TopSliderIcon leftIcon;
  private boolean longPressPending;
  private TopSliderSettings settings;
  private final Runnable strategyTimeout = new StrategyTimeoutRunnable(this);
  private boolean swipeStarted;
  /**
   * Package-visible so StrategyTimeoutRunnable can reach it. It is picked on the first event of a
   * touch and cleared on up or cancel, so one strategy serves the whole gesture.
   */
  IconTouchStrategy touchStrategy;
  private TopSliderIcon rightIcon;
  private MotionEvent downEvent;

  public TopSlider(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    inflate(context, R.layout.top_slider, this);
    this.leftIcon = ((TopSliderIcon)findViewById(R.id.left_icon));
    this.leftIcon.setOnTouchListener(this);
    this.rightIcon = ((TopSliderIcon)findViewById(R.id.right_icon));
    this.rightIcon.setOnTouchListener(this);
    this.backplate = ((RealBackplate)findViewById(R.id.backplate));
    this.backplate.setBackplateAnimator(new BackplateAnimatorImpl());
    // With splitting off, a second finger's events go to the child already being touched instead
    // of to the other icon.
    setMotionEventSplittingEnabled(false);
    setClipChildren(false);
    setClipToPadding(false);
  }

  private void scheduleLongPress()
  {
    postDelayed(this.strategyTimeout, this.settings.getLongPressDelay());
    this.longPressPending = true;
  }

  private void cancelPendingLongPress()
  {
    removeCallbacks(this.strategyTimeout);
    this.longPressPending = false;
  }

  public Backplate getBackplate()
  {
    return this.backplate;
  }

  public TopSliderIcon getLeftIcon()
  {
    return this.leftIcon;
  }

  public TopSliderIcon getRightIcon()
  {
    return this.rightIcon;
  }

  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    boolean result = true;
    if ((view instanceof TopSliderIcon))
    {
      TopSliderIcon icon = (TopSliderIcon)view;
      if (this.touchStrategy == null)
        this.touchStrategy = icon.getIconTouchStrategy();
      switch (event.getActionMasked())
      {
      default:
        // Other actions, such as a second pointer going down, are left unconsumed.
        return false;
      case MotionEvent.ACTION_DOWN:
        this.swipeStarted = false;
        // A copy is kept because the passed event may be recycled after dispatch; its raw X
        // anchors the swipe threshold test.
        this.downEvent = MotionEvent.obtain(event);
        if (this.touchStrategy != null)
          this.touchStrategy.onTouchDown(event);
        // Removing any earlier callback first keeps only one long-press timer queued.
        removeCallbacks(this.strategyTimeout);
        scheduleLongPress();
        break;
      case MotionEvent.ACTION_MOVE:
        // The threshold applies to raw X distance from the down point. With a threshold of 20, a
        // move 30 px away ends the long-press wait. This fires only once per touch, because
        // cancelPendingLongPress clears longPressPending.
        if ((!this.swipeStarted) && (this.longPressPending) && (this.downEvent != null) && (Math.abs(event.getRawX() - this.downEvent.getRawX()) >= this.settings.getSwipeThreshold()))
        {
          cancelPendingLongPress();
          if (this.touchStrategy != null)
            this.touchStrategy.onHorizontalMove();
        }
        if ((!this.swipeStarted) && (this.touchStrategy != null) && (this.touchStrategy.onTouchMove(icon, event)))
        {
          this.swipeStarted = true;
          cancelPendingLongPress();
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        cancelPendingLongPress();
        if ((!this.swipeStarted) && (this.touchStrategy != null))
          this.touchStrategy.onTouchUp(event);
        this.touchStrategy = null;
        this.downEvent = null;
        break;
      }
      // Once a swipe has started the event is no longer consumed here
      if (this.swipeStarted)
        result = false;
    }
    else
    {
      result = false;
    }
    return result;
  }

  public void setTopSliderSettings(TopSliderSettings settings)
  {
    this.settings = settings;
    this.backplate.setTopSliderSettings(settings);
  }
}
