/*
 * Tests UnlockingRelativeLayout, the particle unlock layer. The first test wires it to a
 * WallpaperSurfaceView whose queueEvent runs events at once, attaches an exit counter, and sends
 * swipes through send. Only a long, fast, one-finger swipe should play the unlock sound, fade the
 * layer and exit. The second test detaches and reattaches the layout and checks that the old
 * SoundPool is released within a second while the new one stays live. send uses the layout field,
 * so it must be set first.
 */
package com.velnenor.lockscreen.unlock.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.velnenor.lockscreen.topslider.HorizontalWidgetSlider;
import com.zalvabex.sony.R;
import com.zalvotix.wallpaper.WallpaperSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The particle lock layer as SonyUnlockView sets it up: around the content, driving the GL
 * surface (whose queued events run at once here, the host having no GL thread).
 */
@RunWith(RobolectricTestRunner.class)
public class UnlockingRelativeLayoutTest
{
	/**
	 * Set by each test before send uses it.
	 */
	private UnlockingRelativeLayout layout;
	private int exits;

	/** A vertical swipe at mdpi (1 px a dp) from y0 to y1 in ten moves over the given time. */
	private void swipe(float y0, float y1, long millis, int fingers)
	{
		long down = SystemClock.uptimeMillis();
		// Down and up always carry one finger. Only the moves use the given finger count.
		send(down, down, MotionEvent.ACTION_DOWN, 1, y0);
		for (int i = 1; i <= 10; i++)
		{
			send(down, down + millis * i / 10, MotionEvent.ACTION_MOVE, fingers, y0 + (y1 - y0) * i / 10);
		}
		send(down, down + millis, MotionEvent.ACTION_UP, 1, y1);
	}

	private void send(long down, long time, int action, int fingers, float y)
	{
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++)
		{
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			// Fingers are spread 200 px apart along x, all at the same y.
			coords[i].x = 100 + 200 * i;
			coords[i].y = y;
		}
		// Arguments after the coordinates are meta state 0, button state 0, x and y precision 1,
		// device 0, edge flags 0, source 0 and flags 0.
		layout.dispatchTouchEvent(MotionEvent.obtain(down, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void fastLongSwipeUnlocksButShortSlowOrTwoFingerOnesDoNot()
	{
		Activity activity = Robolectric.setupActivity(Activity.class);
		WallpaperSurfaceView surface = new WallpaperSurfaceView(activity)
		{
			@Override
			public void queueEvent(Runnable event)
			{
				// Runs the event on the calling thread, so the layer's effect on the surface
				// happens inside dispatchTouchEvent.
				event.run();
			}
		};
		layout = new UnlockingRelativeLayout(activity, null);
		layout.setLockController(surface, true);
		layout.attach(() -> exits++, new HorizontalWidgetSlider(activity, null));
		activity.setContentView(layout);
		layout.onShow();

		// distance_to_unlock is 100 dp, velocity_to_unlock 450 dp/s.
		swipe(1000, 950, 50, 1);
		swipe(1000, 400, 3000, 1);
		swipe(1000, 400, 100, 2);
		// 600 ms lets any animation started by the rejected swipes finish before the checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertEquals(0, exits);
		assertEquals(1f, layout.getAlpha(), 0);
		assertFalse(shadowOf(layout.soundPool).wasResourcePlayed(R.raw.particle_unlock));

		// 600 px in 100 ms is 6000 px/s, one finger, which unlocks.
		swipe(1000, 400, 100, 1);
		assertTrue(shadowOf(layout.soundPool).wasResourcePlayed(R.raw.particle_unlock));
		// After animationDuration the layer has faded to alpha 0 and the exit has run once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(UnlockingRelativeLayout.animationDuration));
		assertEquals(0f, layout.getAlpha(), 0);
		assertEquals(1, exits);
	}

	/** A released player is in state 0 (AudioPlaybackConfiguration.PLAYER_STATE_RELEASED). */
	private static boolean released(SoundPool pool)
	{
		// Reads the private state field by its name.
		return (int) ReflectionHelpers.getField(pool, "mState") == 0;
	}

	@Test
	public void reattachWithinASecondReleasesTheOldUnlockSoundAndKeepsTheNewOne()
	{
		Activity activity = Robolectric.setupActivity(Activity.class);
		layout = new UnlockingRelativeLayout(activity, null);
		activity.setContentView(layout);
		SoundPool first = layout.soundPool;
		ViewGroup parent = (ViewGroup) layout.getParent();
		// Removing and adding the view again detaches and reattaches the layout, which gives it a
		// new SoundPool.
		parent.removeView(layout);
		parent.addView(layout);
		// One second later, the first pool must be released and the current one not.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(released(first));
		assertFalse(released(layout.soundPool));
	}
}
