/*
 * Tests the top slider's touch handling and the pager's drag reports. The first test puts the
 * slider in an activity and installs a strategy on the right icon that opens, highlights and
 * closes the backplate as touches arrive. With the choreographer paused, idleFor advances the
 * clock 16 ms at a time, so animation frames run only as the test moves time. The calls list
 * records the strategy's and the pager listener's calls in order, and states records the backplate
 * listener's calls. The second test checks that the pager reports the start of a drag on touch
 * down and its stop on release.
 */
package com.velnenor.lockscreen.topslider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sonyericsson.lockscreen.generic.SliderDimensions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The top slider inflated with its icons and backplate and sized as the lock page sizes it. A
 * strategy here does to the backplate what the lock page's icon handlers do, without a lock page
 * (LockScreenTest drives the slider through them).
 */
@RunWith(RobolectricTestRunner.class)
public class TopSliderTest
{
	/**
	 * Ordered log of the callbacks. Both tests append to it, and each test gets a new instance of
	 * the class.
	 */
	private final List<String> calls = new ArrayList<>();
	/**
	 * Set in the test before any touch, because the strategy's methods use it.
	 */
	private RealBackplate backplate;
	/**
	 * Counts restarts of the highlight's repeating animation.
	 */
	private int repeats;

	/**
	 * Down opens the backplate, a long press starts the animated highlight, a sideways move stops
	 * it, each move places the highlight under the finger, and up closes the backplate.
	 */
	private final IconTouchStrategy strategy = new IconTouchStrategy()
	{
		@Override
		public void onTouchDown(MotionEvent event)
		{
			calls.add("down");
			backplate.setOpened(true);
		}

		@Override
		public void onLongPress()
		{
			calls.add("long press");
			backplate.setAnimatedHighlightEnabled(true);
		}

		@Override
		public void onHorizontalMove()
		{
			calls.add("horizontal move");
			backplate.setAnimatedHighlightEnabled(false);
		}

		@Override
		public boolean onTouchMove(TopSliderIcon icon, MotionEvent event)
		{
			calls.add("move");
			// computeRelativeX turns the finger's x on the icon into a position on the backplate.
			backplate.setHighlightPosition(backplate.computeRelativeX(icon, event.getX()));
			return false;
		}

		@Override
		public void onTouchUp(MotionEvent event)
		{
			calls.add("up");
			backplate.setOpened(false);
		}
	};

	/** Moves the clock in 16 ms frames. */
	private static void idleFor(long millis)
	{
		// The last step is shortened so the total is exact. Example: idleFor(20) runs 16 ms, then
		// 4 ms.
		for (long time = 0; time < millis; time += 16)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - time)));
		}
	}

	@Test
	public void touchOpensTheBackplateSweepsTheHighlightWhichThenFollowsTheFingerAndReleaseCloses()
	{
		// Animation frames come as the test moves the clock, not ahead of it.
		ShadowChoreographer.setPaused(true);
		Activity activity = Robolectric.setupActivity(Activity.class);
		TopSlider slider = new TopSlider(activity, null);
		slider.setTopSliderSettings(new SliderDimensions(activity.getResources().getDisplayMetrics()));
		slider.getRightIcon().setIconTouchStrategy(strategy);
		// The cast needs the backplate to be a RealBackplate, for the highlight and opened-factor
		// getters used below.
		backplate = (RealBackplate) slider.getBackplate();
		backplate.setAnimatorListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationRepeat(Animator animation)
			{
				repeats++;
			}
		});
		List<String> states = new ArrayList<>();
		backplate.setBackplateListener(new BackplateListener()
		{
			@Override
			public void onBackplateClosed(Backplate closed)
			{
				states.add("closed");
			}

			@Override
			public void onBackplateOpened(Backplate opened)
			{
				states.add("opened");
			}
		});
		activity.setContentView(slider);
		// Lets layout run so the icon has its position before the touch coordinates are taken from
		// it.
		idleFor(20);
		// A point 20 px inside the icon's top-left corner.
		float x = slider.getRightIcon().getLeft() + 20;
		float y = slider.getRightIcon().getTop() + 20;

		// Held 100 ms: the long press; the backplate is fully open after 150 ms.
		long down = SystemClock.uptimeMillis();
		slider.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		idleFor(100);
		assertEquals(List.of("down", "long press"), calls);
		// 200 ms after down, the 150 ms opening has finished and the listener has reported it
		// once.
		idleFor(100);
		assertEquals(1f, backplate.getOpenedFactor(), 0);
		assertEquals(List.of("opened"), states);

		// The highlight sweeps across the backplate (1 s) and starts over.
		float before = backplate.getHighlightPosition();
		idleFor(300);
		float after = backplate.getHighlightPosition();
		// After 300 ms the test expects the position to have moved to a smaller value that is
		// still above 0.
		assertTrue(before + " then " + after, after > 0 && after < before);
		idleFor(1000);
		assertTrue(repeats > 0);

		// A move 50 dp sideways stops the sweep; the highlight then stays under the finger.
		slider.dispatchTouchEvent(MotionEvent.obtain(down, down + 1500, MotionEvent.ACTION_MOVE, 100, y, 0));
		assertEquals(List.of("down", "long press", "horizontal move", "move"), calls);
		// The highlight sits at the finger's x of 100 within half a pixel. With the sweep stopped,
		// it is still there 300 ms later.
		assertEquals(100f, backplate.getHighlightPosition(), 0.5f);
		idleFor(300);
		assertEquals(100f, backplate.getHighlightPosition(), 0.5f);

		slider.dispatchTouchEvent(MotionEvent.obtain(down, down + 1800, MotionEvent.ACTION_UP, 100, y, 0));
		// 200 ms covers the closing animation, after which the opened factor is 0 and the listener
		// reports closed.
		idleFor(200);
		assertEquals("up", calls.get(calls.size() - 1));
		assertEquals(0f, backplate.getOpenedFactor(), 0);
		assertEquals(List.of("opened", "closed"), states);

		// A tap gets no long press.
		calls.clear();
		down = SystemClock.uptimeMillis();
		slider.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// Up comes 50 ms after down, before the 100 ms long press can fire.
		slider.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
		idleFor(300);
		assertEquals(List.of("down", "up"), calls);
	}

	@Test
	public void pagerReportsTheDragStartOnTouchDownAndTheDragStopOnRelease()
	{
		Activity activity = Robolectric.setupActivity(Activity.class);
		HorizontalWidgetSlider pager = new HorizontalWidgetSlider(activity, null);
		LinearLayout pages = new LinearLayout(activity);
		pages.addView(new View(activity), 300, 100);
		pages.addView(new View(activity), 300, 100);
		// addView puts the pages into the view tree, and setContainer tells the pager which child
		// holds them.
		pager.addView(pages);
		pager.setContainer(pages);
		pager.setTouchEnabled(true);
		pager.setActiveWidgetListener(new HorizontalWidgetSliderListener()
		{
			@Override
			public void onWidgetSelected(int widget)
			{
			}

			@Override
			public void onSliderStartDrag(HorizontalWidgetSlider slider)
			{
				calls.add("start drag");
			}

			@Override
			public void onSliderStopDrag(HorizontalWidgetSlider slider)
			{
				calls.add("stop drag");
			}

			@Override
			public void onSliderIdle(HorizontalWidgetSlider slider)
			{
			}

			@Override
			public void onSliderSnapped(HorizontalWidgetSlider slider)
			{
			}
		});
		// A 300 by 100 window shows exactly one of the 300 px pages.
		activity.setContentView(pager, new ViewGroup.LayoutParams(300, 100));
		idleFor(20);

		long down = SystemClock.uptimeMillis();
		// The start of the drag is reported on down alone, before any move.
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 200, 50, 0));
		assertEquals(List.of("start drag"), calls);
		// A 50 px move to the left, then release, which gives the stop report.
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 150, 50, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 150, 50, 0));
		assertEquals(List.of("start drag", "stop drag"), calls);
	}
}
