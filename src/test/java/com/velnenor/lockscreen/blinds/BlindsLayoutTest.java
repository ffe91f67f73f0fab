/*
 * Tests BlindsLayout set up the way the lock page uses it. open builds an activity, a two-page
 * HorizontalWidgetSlider and the layout, attaches a counter for exits, and lets the window lay it
 * out. send, swipe and frames then feed touch events and draw frames while moving the main
 * looper's clock. Recorder overrides Canvas calls to log what the renderer draws, sorting each
 * bitmap blit into lifted (under a non-identity matrix) or flat. Settings are stored before open
 * is called, and open is called again after they change. Each open replaces the activity and pager
 * fields.
 */
package com.velnenor.lockscreen.blinds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.velnenor.lockscreen.topslider.HorizontalWidgetSlider;
import com.zalvabex.sony.R;
import com.zalvabex.sony.settings.SonySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * The blinds effect as the lock page sets it up: attached with the stored settings, laid out in a
 * window, touched, and drawn frame by frame as the view system would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlindsLayoutTest
{
	/** Keeps what the renderer draws: background colours, blind blits, shadows and circles. */
	static class Recorder extends Canvas
	{
		/**
		 * The argument of every drawColor call, in order: one background fill per drawn frame.
		 */
		final List<Integer> colors = new ArrayList<>();
		/** Blind index (from the source top) of each blit drawn under a 3D matrix. */
		final TreeSet<Integer> lifted = new TreeSet<>();
		/**
		 * Copies of the source rectangles of blits drawn with no transform in effect.
		 */
		final List<Rect> flat = new ArrayList<>();
		/**
		 * Counts only drawRect calls whose paint carries a shader, which the tests count as blind
		 * shadows.
		 */
		int shadows;
		/**
		 * Counts every drawCircle call. blindsAroundTheFingerLiftWithTheStoredSettings expects one
		 * per frame while the area of effect is drawn.
		 */
		int circles;
		/**
		 * Set by concat and cleared by restore. It marks the blits between a transformed concat
		 * and the restore that follows it.
		 */
		private boolean transformed;
		/**
		 * Height of one blind in pixels, used to turn a source top into a blind index. With 1, the
		 * lifted set holds raw source tops.
		 */
		private final int blindHeight;

		Recorder(int blindHeight)
		{
			// A real bitmap backs the canvas, so calls that are not overridden, such as save and
			// the restore passed to super, still work.
			super(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
			this.blindHeight = blindHeight;
		}

		@Override
		public void drawColor(int color)
		{
			colors.add(color);
		}

		@Override
		public void concat(Matrix matrix)
		{
			// Only the latest concat counts, and an identity matrix clears the flag.
			transformed = !matrix.isIdentity();
		}

		@Override
		public void restore()
		{
			transformed = false;
			super.restore();
		}

		@Override
		public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint)
		{
			if (transformed)
			{
				// Example: with 480 px split into 10 blinds, blindHeight is 48, so a source top of
				// 192 gives index 4.
				lifted.add(Math.round((float) src.top / blindHeight));
			}
			else
			{
				flat.add(new Rect(src));
			}
		}

		@Override
		public void drawRect(Rect rect, Paint paint)
		{
			// Plain fills, whose paint has no shader, add 0.
			shadows += paint.getShader() != null ? 1 : 0;
		}

		@Override
		public void drawCircle(float x, float y, float radius, Paint paint)
		{
			circles++;
		}
	}

	private Activity activity;
	private int exits;
	private HorizontalWidgetSlider pager;

	private BlindsLayout open()
	{
		// Each call creates a new activity and layout, so the layout sees the settings stored at
		// that moment.
		activity = Robolectric.setupActivity(Activity.class);
		BlindsLayout layout = new BlindsLayout(activity, null);
		pager = new HorizontalWidgetSlider(activity, null);
		LinearLayout pages = new LinearLayout(activity);
		// Two pages let a quick release that does not unlock flip the pager from page 0 to page 1.
		pages.addView(new View(activity));
		pages.addView(new View(activity));
		pager.setContainer(pages);
		// The exit callback only counts unlocks.
		layout.attach(() -> exits++, pager);
		activity.setContentView(layout);
		// Runs the queued layout and attach work, so the layout has its size before any touch.
		shadowOf(Looper.getMainLooper()).idle();
		return layout;
	}

	private static void send(BlindsLayout layout, long down, long time, int action, float x, float y)
	{
		// Each event has a single pointer in layout pixels and no meta state.
		layout.dispatchTouchEvent(MotionEvent.obtain(down, time, action, x, y, 0));
	}

	/** A vertical swipe from y0 to y1 in ten moves over the given time, the clock following. */
	private static void swipe(BlindsLayout layout, float y0, float y1, long millis)
	{
		// Move i is stamped at down + millis*i/10, and the looper is advanced by millis/10 before
		// each move, so SystemClock and the event times stay in step. Example: swipe(layout, 400,
		// 100, 100) moves 30 px every 10 ms, which is 300 px in 0.1 s, or 3000 px/s.
		long down = SystemClock.uptimeMillis();
		send(layout, down, down, MotionEvent.ACTION_DOWN, 100, y0);
		for (int i = 1; i <= 10; i++)
		{
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 10));
			send(layout, down, down + millis * i / 10, MotionEvent.ACTION_MOVE, 100, y0 + (y1 - y0) * i / 10);
		}
		send(layout, down, down + millis, MotionEvent.ACTION_UP, 100, y1);
	}

	/** Draws the given number of 16 ms frames into the canvas. */
	private static void frames(BlindsLayout layout, Canvas canvas, int count)
	{
		for (int i = 0; i < count; i++)
		{
			// The clock moves 16 ms before each draw, so animations advance one frame per call.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			layout.draw(canvas);
		}
	}

	private static boolean played(BlindsLayout layout, String pool, int resource)
	{
		// Reads a private SoundPool field by its name, so the string must match the field in
		// BlindsLayout.
		SoundPool soundPool = ReflectionHelpers.getField(layout, pool);
		return shadowOf(soundPool).wasResourcePlayed(resource);
	}

	@Test
	public void fastVerticalSwipeUnlocksWithSoundAndFadeButShortOrSlowOnesDoNot()
	{
		BlindsLayout layout = open();
		// The colours are the only thing checked here, so the blind height does not matter.
		Recorder canvas = new Recorder(1);

		// The blinds unlock past 100 dp at more than 450 dp/s (1 px a dp here). A release within
		// 400 ms that does not unlock switches the pager to its other page.
		swipe(layout, 400, 350, 60);
		assertEquals(1, pager.getActiveWidget());
		pager.setActiveWidget(0);
		// 300 px in 3 s is 100 px/s, under 450, so there is no unlock. The release is after 400
		// ms, so the pager stays on page 0.
		swipe(layout, 400, 100, 3000);
		assertEquals(0, pager.getActiveWidget());
		frames(layout, canvas, 60);
		assertEquals(0, exits);
		assertFalse(played(layout, "unlockPool", R.raw.unlock));
		assertFalse(canvas.colors.isEmpty());
		for (int color : canvas.colors)
		{
			// While locked, every frame fills the background with black at alpha 0x9F.
			assertEquals(0x9F000000, color);
		}

		canvas.colors.clear();
		// 300 px in 100 ms is 3000 px/s, past both the distance and the speed limits.
		swipe(layout, 400, 100, 100);
		assertTrue(played(layout, "unlockPool", R.raw.unlock));
		// 20 frames of 16 ms come to 320 ms, longer than the 200 ms fade, so the exit has fired by
		// then.
		frames(layout, canvas, 20);
		assertEquals(1, exits);
		// The background fades with the blinds over 200 ms, through part-faded frames.
		List<Integer> alphas = new ArrayList<>();
		canvas.colors.forEach(color -> alphas.add(Color.alpha(color)));
		assertEquals(0x9F, (int) alphas.get(0));
		assertEquals(0, (int) alphas.get(alphas.size() - 1));
		assertTrue(alphas.stream().anyMatch(alpha -> alpha > 0 && alpha < 0x9F));
	}

	@Test
	public void unlockingSwipeTellsTheDrawerItIsUnlocking()
	{
		BlindsLayout layout = open();
		List<Boolean> unlocking = new ArrayList<>();
		// Wraps a renderer to log every setUnlocking call. One unlocking swipe must give exactly
		// one true and no false.
		layout.setBlindsDrawer(new BlindsRenderer(new ContextBlindsSettings(activity, activity.getResources()), layout)
		{
			@Override
			public void setUnlocking(boolean value)
			{
				unlocking.add(value);
				super.setUnlocking(value);
			}
		});
		swipe(layout, 400, 100, 100);
		assertEquals(List.of(true), unlocking);
	}

	@Test
	public void blindsAroundTheFingerLiftWithTheStoredSettings()
	{
		activity = Robolectric.setupActivity(Activity.class);
		// Stored before open, which then builds the layout from these values.
		SonySettings.setBlindsCount(activity, 10);
		SonySettings.setAffectedBlindsCount(activity, 3);
		SonySettings.setBackgroundColor(activity, 0x80204060);
		SonySettings.setShadowEnabled(activity, true);
		SonySettings.setAreaOfEffectDrawn(activity, true);
		BlindsLayout layout = open();
		// The laid-out height, which is only known after open has idled the looper.
		int height = layout.getHeight();

		// The finger in blind 5 of 10: with 3 affected, blinds 4 to 6 lift.
		long down = SystemClock.uptimeMillis();
		// 0.55 of the height lies inside blind 5, which spans 0.5 to 0.6 of the height.
		send(layout, down, down, MotionEvent.ACTION_DOWN, 80, height * 0.55f);
		Recorder canvas = new Recorder(height / 10);
		// Twenty frames let the lift settle. A new recorder then captures one steady frame on its
		// own.
		frames(layout, canvas, 20);
		canvas = new Recorder(height / 10);
		frames(layout, canvas, 1);

		assertEquals(List.of(0x80204060), canvas.colors);
		assertEquals(new TreeSet<>(List.of(4, 5, 6)), canvas.lifted);
		// The unlifted parts are drawn as two flat blits: blinds 0 to 3 from the top down to 4
		// blind heights, and blinds 7 to 9 from 7 blind heights down to the bottom.
		assertEquals(List.of(new Rect(0, 0, layout.getWidth(), (int) (4 * height * 0.1f)),
				new Rect(0, (int) (7 * height * 0.1f), layout.getWidth(), height)), canvas.flat);
		// One shaded rectangle for each of the three lifted blinds, and one circle for the area of
		// effect.
		assertEquals(3, canvas.shadows);
		assertEquals(1, canvas.circles);

		SonySettings.setShadowEnabled(activity, false);
		SonySettings.setAreaOfEffectDrawn(activity, false);
		// Opened again so the layout picks up both settings turned off.
		layout = open();
		send(layout, down, down, MotionEvent.ACTION_DOWN, 80, height * 0.55f);
		canvas = new Recorder(height / 10);
		frames(layout, canvas, 20);
		assertEquals(0, canvas.shadows);
		assertEquals(0, canvas.circles);
	}

	@Test
	public void dragSoundFollowsTheSoundModeAndTheFingerHeight()
	{
		activity = Robolectric.setupActivity(Activity.class);
		BlindsLayout layout = open();
		// With no sound setting stored, neither the tick pool nor the note sequencer is created.
		assertNull(layout.tickPool);
		assertNull(layout.noteSequencer);

		// Mode 1: a tick each time the finger is in another of the 17 blinds.
		SonySettings.setSoundEffectEnabled(activity, true);
		layout = open();
		// One of 17 equal blinds. The down at 2.5 and the move to 2.7 are both in blind 2, and the
		// move to 5.5 enters blind 5, so two ticks are expected.
		int blind = layout.getHeight() / 17;
		long down = SystemClock.uptimeMillis();
		send(layout, down, down, MotionEvent.ACTION_DOWN, 100, blind * 2.5f);
		send(layout, down, down + 10, MotionEvent.ACTION_MOVE, 100, blind * 2.7f);
		send(layout, down, down + 20, MotionEvent.ACTION_MOVE, 100, blind * 5.5f);
		assertEquals(2, shadowOf(layout.tickPool).getResourcePlaybacks(R.raw.blind).size());
		assertNull(layout.noteSequencer);

		// Mode 2: the stored instrument, higher as the finger goes up, within the range 60:67.
		SonySettings.setInstrumentEffectEnabled(activity, true);
		layout = open();
		// The finger goes from near the bottom, through the middle, to near the top. The test
		// expects notes 60, 64 and 67 and no 61.
		send(layout, down, down, MotionEvent.ACTION_DOWN, 100, layout.getHeight() * 0.95f);
		send(layout, down, down + 10, MotionEvent.ACTION_MOVE, 100, layout.getHeight() * 0.5f);
		send(layout, down, down + 20, MotionEvent.ACTION_MOVE, 100, layout.getHeight() * 0.05f);
		// Reads the sequencer's private SoundPool by field name.
		SoundPool notes = ReflectionHelpers.getField(layout.noteSequencer, "pool");
		assertTrue(shadowOf(notes).wasResourcePlayed(R.raw.electric_piano_note_60));
		assertTrue(shadowOf(notes).wasResourcePlayed(R.raw.electric_piano_note_64));
		assertTrue(shadowOf(notes).wasResourcePlayed(R.raw.electric_piano_note_67));
		assertFalse(shadowOf(notes).wasResourcePlayed(R.raw.electric_piano_note_61));
		assertNull(layout.tickPool);
	}

	@Test
	public void suppressionsAreCountedAndTheBlindsReturnOnceTheLastIsLifted()
	{
		BlindsLayout layout = open();
		// An unmatched enable is ignored, so one suppression still holds afterwards.
		layout.enableBlinds();
		layout.suppressBlinds();
		layout.suppressBlinds();
		// Two suppressions and one enable leave one suppression, so nothing is drawn.
		layout.enableBlinds();
		long down = SystemClock.uptimeMillis();
		send(layout, down, down, MotionEvent.ACTION_DOWN, 100, 200);
		Recorder canvas = new Recorder(1);
		frames(layout, canvas, 5);
		assertTrue(canvas.colors.isEmpty());

		// The cache is rebuilt 64 ms after the last enable; the blinds draw from then on.
		layout.enableBlinds();
		frames(layout, canvas, 3);
		assertTrue(canvas.colors.isEmpty());
		frames(layout, canvas, 2);
		assertFalse(canvas.colors.isEmpty());
	}

	@Test
	public void springLiftsTheBlindsOverSeveralFrames()
	{
		activity = Robolectric.setupActivity(Activity.class);
		// A renderer on its own, with the default config and an invalidate callback that does
		// nothing, so no view or settings are involved.
		BlindsRenderer renderer = new BlindsRenderer(
				new DefaultBlindsConfig(activity.getResources().getDisplayMetrics()), () -> { });
		long time = 1000;
		renderer.animate(time);
		renderer.setDrawing(true);
		int frames = 0;
		// The 500-frame cap makes a spring that never settles fail the assertion instead of
		// looping forever.
		while (!renderer.isAtRest(time += 16) && frames < 500)
		{
			frames++;
		}
		// ω = 20/s, ζ = 0.85: the lift settles in well under a second, over tens of frames.
		assertTrue("frames " + frames, frames > 20 && frames < 80);
	}
}
