/*
 * Builds the renderer through the wallpaper view's createRenderer and calls its GL callbacks by
 * hand with null GL objects. Each test checks one part: particle spawning and ageing, the vertex
 * format chosen from the reported extensions, the colour clock, the curve phases or the frame
 * loop. Two shadows replace GL calls: one returns a settable extension string and records the last
 * vertex attribute type, the other records each bitmap uploaded as a texture. Both keep static
 * state, which setUp resets along with the static default photo. frame moves the main looper
 * before it draws, so time-driven state only moves when a test asks.
 */
package com.zalvotix.lockscreen.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Half;

import com.zalvabex.sony.R;
import com.zalvotix.lockscreen.effect.ParticleSystem;
import com.zalvotix.lockscreen.shader.ParticleProgram;
import com.zalvotix.lockscreen.util.MathUtils;
import com.zalvotix.lockscreen.util.ImageUtils;
import com.zalvotix.wallpaper.WallpaperSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * The renderer as WallpaperSurfaceView builds it. The host draws nothing and runs no GL thread, so
 * queued events run at once, render requests are counted, and the GL callbacks are called here.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {SurfaceRendererTest.ShadowGLES20WithExtensions.class, SurfaceRendererTest.ShadowGLUtilsWithUploads.class})
public class SurfaceRendererTest
{
	/** glGetString returns null under Robolectric; a device reports its extensions. */
	@Implements(GLES20.class)
	public static class ShadowGLES20WithExtensions extends ShadowGLES20
	{
		/**
		 * Returned for every glGetString name, so the renderer gets the same string whatever it
		 * asks for.
		 */
		static String extensions;
		/**
		 * The type argument of the latest glVertexAttribPointer call; nothing else about that call
		 * is kept.
		 */
		static int attributeType;

		@Implementation
		protected static String glGetString(int name)
		{
			return extensions;
		}

		@Implementation
		protected static void glVertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer data)
		{
			attributeType = type;
		}
	}

	/** Keeps the bitmaps uploaded as textures. */
	@Implements(GLUtils.class)
	public static class ShadowGLUtilsWithUploads
	{
		/**
		 * Static and shared by all tests, so setUp clears it.
		 */
		static final List<Bitmap> uploads = new ArrayList<>();

		@Implementation
		protected static void texImage2D(int target, int level, Bitmap bitmap, int border)
		{
			uploads.add(bitmap);
		}
	}

	private Context context;
	private int renders;
	private WallpaperSurfaceView view;

	@Before
	public void setUp()
	{
		context = RuntimeEnvironment.getApplication();
		// Reset so that no photo left by another test changes which sources the renderer builds.
		WallpaperSurfaceView.defaultPhoto = null;
		// This default list has no half-float vertex extension, so the float path is taken unless
		// a test replaces it.
		ShadowGLES20WithExtensions.extensions = "GL_OES_rgb8_rgba8 GL_OES_depth24";
		ShadowGLUtilsWithUploads.uploads.clear();
	}

	private ModeSurfaceRenderer startRenderer(int width, int height)
	{
		view = new WallpaperSurfaceView(context)
		{
			@Override
			public void queueEvent(Runnable event)
			{
				// Runs queued GL events at once on the calling thread, so calls into the renderer
				// take effect before the next line.
				event.run();
			}

			@Override
			public void requestRender()
			{
				// Counts requests instead of drawing; tests read and reset renders.
				renders++;
			}
		};
		return startSurface(view.createRenderer(context, view), width, height);
	}

	private static ModeSurfaceRenderer startSurface(ModeSurfaceRenderer renderer, int width, int height)
	{
		// Null GL and config objects, which these callbacks must not touch.
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, width, height);
		return renderer;
	}

	private static <T> T source(SurfaceRenderer renderer, Class<T> type)
	{
		// Treats the scheduler as a ParticleFrameLoop and returns the first source of the given
		// type, or null if there is none.
		for (FrameSource source : ((ParticleFrameLoop) renderer.getFrameScheduler()).sources)
		{
			if (type.isInstance(source)) return type.cast(source);
		}
		return null;
	}

	private static void frame(SurfaceRenderer renderer, long millis)
	{
		// Looper time moves first so that timers and the frame clock advance, then one frame is
		// drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		renderer.onDrawFrame(null);
	}

	@Test
	public void dragSpawnsParticlesThatAgeFollowTheFingerAndDieAfterLift()
	{
		ModeSurfaceRenderer renderer = startRenderer(720, 1280);
		ParticleSystem particles = source(renderer, ParticleSystem.class);
		renderer.onDrag(100, 300);
		frame(renderer, 33);
		frame(renderer, 33);
		assertTrue(particles.isReady());
		// Each frame spawns 35: 25 on the path from the last point to the finger, then 10 anywhere.
		// Slot 24 ends the first path, at the finger on the left (origin x at 0, age at 11).
		FloatBuffer data = (FloatBuffer) particles.getDrawData().buffer;
		// Each particle takes 15 values, so slot 24 starts at index 360 and its age is at 371.
		float age = data.get(24 * 15 + 11);
		frame(renderer, 33);
		// The same buffer object is read again, so frames must write into it in place.
		assertTrue(data.get(24 * 15 + 11) > age);
		// The finger at x 100 gives a negative origin x here and the one at x 620 a positive one
		// below, so the origin lies between them.
		assertTrue(data.get(24 * 15) < 0);

		// The third path, slots 70 to 94, ends at the finger on the right.
		renderer.onDrag(620, 1000);
		frame(renderer, 33);
		assertTrue(data.get(94 * 15) > 0);

		// onHide ends the drag, and a 2000 ms step ages out what was spawned.
		renderer.onHide();
		frame(renderer, 2000);
		frame(renderer, 33);
		assertFalse(particles.isReady());
	}

	@Test
	public void halfFloatParticlesWhereTheGpuTakesHalfFloatVertices()
	{
		// With GL_OES_vertex_half_float reported, the particle data becomes a ShortBuffer of half
		// floats, read back with Half.toFloat.
		ShadowGLES20WithExtensions.extensions = "GL_OES_rgb8_rgba8 GL_OES_vertex_half_float";
		ModeSurfaceRenderer renderer = startRenderer(720, 1280);
		ParticleSystem particles = source(renderer, ParticleSystem.class);
		renderer.onDrag(100, 300);
		frame(renderer, 33);
		frame(renderer, 33);
		assertTrue(particles.isReady());
		ShortBuffer data = (ShortBuffer) particles.getDrawData().buffer;
		assertTrue(Half.toFloat(data.get(24 * 15)) < 0);
		assertTrue(Half.toFloat(data.get(24 * 15 + 11)) > 0);
	}

	@Test
	public void dragKicksTheCurveWhichThenSettlesBackToItsDrift()
	{
		ModeSurfaceRenderer renderer = startRenderer(72, 128);
		TwistRenderer curve = source(renderer, TwistRenderer.class);
		frame(renderer, 100);
		// Two 100 ms frames measure the drift, the phase change per frame with no touch, and
		// drifting alone leaves the curve not ready.
		double phase = curve.getPhaseX();
		frame(renderer, 100);
		double drift = curve.getPhaseX() - phase;
		assertFalse(curve.isReady());

		// Five drag points one pixel apart, all before the next frame.
		for (int i = 0; i < 5; i++) renderer.onDrag(10, 10 + i);
		phase = curve.getPhaseX();
		frame(renderer, 100);
		// One frame after the drag must move the phase by more than twice the drift, and 50
		// further frames of 100 ms, 5 s in all, must settle it.
		assertTrue(curve.getPhaseX() - phase > 2 * drift);
		assertTrue(curve.isReady());
		for (int i = 0; i < 50; i++) frame(renderer, 100);
		assertFalse(curve.isReady());
	}

	@Test
	public void colourCurvesFollowTheClocksHourFractionFromThePalette()
	{
		// Three quarters into the hour: 3.75 of the 5 steps between the 6 stops (rows 0..8, then 0).
		new PreferencesCurveState(context).save(0f, 0f, 45 * 60 * 1000L);
		ModeSurfaceRenderer renderer = startRenderer(72, 128);
		renderer.onDrawFrame(null);

		Bitmap palette = ImageUtils.loadBitmap(context, R.drawable.colors2a);
		ParticleCurves curves = source(renderer, TwistRenderer.class).source;
		assertEquals(0.75f, renderer.colorTween.getHourFraction(), 1e-6);
		// Stop 3 is row 6 and stop 4 is row 8, so 0.75 of the way weights row 8 by 0.75 and row 6
		// by 0.25; column 2 gives the particle colour, column 18 the top-left one, and dividing by
		// 255 scales bytes to 0 to 1.
		float expected = (0.25f * Color.red(palette.getPixel(2, 6)) + 0.75f * Color.red(palette.getPixel(2, 8))) / 255;
		assertEquals(expected, curves.getParticleColor().red, 1e-4);
		expected = (0.25f * Color.blue(palette.getPixel(18, 6)) + 0.75f * Color.blue(palette.getPixel(18, 8))) / 255;
		assertEquals(expected, curves.getTopLeftColor().blue, 1e-4);
	}

	@Test
	public void colourClockStepsExactlyFromALargeSavedTime()
	{
		// 472222 hours plus 6 minutes is 1,699,999,560,000 ms, where a float's spacing is 131072
		// ms, so adding 33 stays exact only in whole numbers, and 6 of 60 minutes gives 0.1.
		long saved = 472222L * 3600000L + 6 * 60 * 1000L;
		new PreferencesCurveState(context).save(0f, 0f, saved);
		ModeSurfaceRenderer renderer = startRenderer(72, 128);
		renderer.onDrawFrame(null);
		frame(renderer, 33);
		// Exactly saved + 33: the first draw adds no time, and then one 33 ms frame follows.
		assertEquals(saved + 33, renderer.colorTween.getTime());
		assertEquals(0.1f, renderer.colorTween.getHourFraction(), 1e-4);
	}

	@Test
	public void halfFloatKeepsValuesBelowTheSmallestNormalHalf()
	{
		// Both values lie below the smallest normal half, 2^-14 or about 6.1e-5, so they have to
		// come back as subnormals; 6e-8 is about one subnormal step, 2^-24.
		assertEquals(1e-5f, Half.toFloat(MathUtils.toHalfFloat(1e-5f)), 6e-8f);
		assertEquals(-3e-6f, Half.toFloat(MathUtils.toHalfFloat(-3e-6f)), 6e-8f);
	}

	@Test
	public void photoSetBeforeTheSurfaceExistsIsDrawnUnlessTheWaveIsChosen()
	{
		// SonyUnlockView's setPhoto, setVisible and setState(1) reach the GL thread before the
		// surface exists.
		Bitmap photo = Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888);
		// This renderer is started only to create the view; its own output is not checked.
		startRenderer(72, 128);
		ModeSurfaceRenderer renderer = view.createRenderer(context, view);
		// setBitmap and setMode reach this renderer before its surface callbacks, so it must keep
		// them until the surface exists.
		renderer.setBitmap(photo);
		renderer.setMode(1);
		startSurface(renderer, 72, 128).onDrawFrame(null);
		// With the overlay visible, mode 1 uploads the photo and builds no curve.
		assertTrue(ShadowGLUtilsWithUploads.uploads.contains(photo));
		assertNull(source(renderer, TwistRenderer.class));

		// With particle mode on, setVisible(false) picks the wave and the curve.
		ShadowGLUtilsWithUploads.uploads.clear();
		renderer = view.createRenderer(context, view);
		renderer.setBitmap(photo);
		// The only change from the case above is the hidden overlay, and with it the photo must
		// not be uploaded.
		renderer.setOverlayVisible(false);
		renderer.setMode(1);
		startSurface(renderer, 72, 128).onDrawFrame(null);
		assertFalse(ShadowGLUtilsWithUploads.uploads.contains(photo));
		assertNotNull(source(renderer, TwistRenderer.class));
	}

	@Test
	public void particleProgramWithoutArgumentsReadsFloatAttributes()
	{
		// Built with the no-argument constructor, then given zero matrices and a 15-float buffer,
		// one particle's worth.
		ParticleProgram program = new ParticleProgram();
		RenderParams frame = new RenderParams();
		frame.viewMatrix = new float[16];
		frame.projectionMatrix = new float[16];
		program.bind(frame);
		DrawCall draw = new DrawCall();
		draw.buffer = FloatBuffer.allocate(15);
		program.onDraw(draw);
		// The type recorded by the shadow must be float when no half-float choice was passed.
		assertEquals(GLES20.GL_FLOAT, ShadowGLES20WithExtensions.attributeType);
	}

	@Test
	public void simulatedClockBroadcastAdvancesTimeAndRequestsAFrame()
	{
		// Started only to get a view; its loop is paused and the view's rendering stopped so that
		// it adds no render requests.
		startRenderer(72, 128).getFrameScheduler().pause();
		view.stopRendering();
		// With the sticky broadcast, the renderer made next runs on the simulated clock, which
		// ticks the view.
		context.sendStickyBroadcast(new Intent("com.zalvabex.sony.intent.action.INJECT_DEPENDENCIES"));
		ModeSurfaceRenderer renderer = startSurface(view.createRenderer(context, view), 72, 128);
		renderer.getFrameScheduler().pause();
		renderer.onDrawFrame(null);
		long before = renderer.colorTween.getTime();
		// Pending work runs first and the count is reset, so only the clock broadcast is counted.
		shadowOf(Looper.getMainLooper()).idle();
		renders = 0;

		// An increment of 20 must move the colour clock by exactly 20 ms and ask for one frame
		// even though the loop is paused.
		context.sendBroadcast(new Intent("com.zalvabex.sony.intent.action.SIMULATED_CLOCK")
				.putExtra("com.zalvabex.sony.intent.extra.SIMULATED_TIME_INCREMENT", 20));
		shadowOf(Looper.getMainLooper()).idle();
		renderer.onDrawFrame(null);
		assertEquals(before + 20, renderer.colorTween.getTime());
		assertEquals(1, renders);
	}

	@Test
	public void frameLoopRunsStopsAndRestartsOnDragAfterShow()
	{
		ModeSurfaceRenderer renderer = startRenderer(72, 128);
		FrameScheduler scheduler = renderer.getFrameScheduler();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// With the loop running, 100 ms of looper time brings at least one render request.
		assertTrue(renders > 0);

		// UnlockingRelativeLayout.onShow: resume (onHide) then pause; clearCache stops the same way.
		renderer.onHide();
		scheduler.pause();
		shadowOf(Looper.getMainLooper()).idle();
		renders = 0;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// While paused, 100 ms adds no requests, yet requestFrame still asks for exactly one
		// frame.
		assertEquals(0, renders);
		scheduler.requestFrame();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, renders);

		// A drag restarts the loop after onHide and pause.
		renderer.onDrag(10, 10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(renders > 1);
	}

	@Test
	public void savedCurvePhasesComeBackAfterRestart()
	{
		// Saved as 1.5 and then 0.5 but read back as phase Y 1.5 and phase X 0.5, so the first
		// argument is the Y phase.
		new PreferencesCurveState(context).save(1.5f, 0.5f, 0L);
		ModeSurfaceRenderer renderer = startRenderer(72, 128);
		TwistRenderer curve = source(renderer, TwistRenderer.class);
		assertEquals(0.5, curve.getPhaseX(), 0);
		assertEquals(1.5, curve.getPhaseY(), 0);

		// Background mode 1: after the unlock animation a frame is captured with the phases it
		// drew.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("background_mode", "1").commit();
		// The view is placed in a set-up activity before onShow.
		Robolectric.setupActivity(Activity.class).setContentView(view);
		renderer.onShow();
		// 550 ms of looper time lets the unlock animation end before the capture frame is drawn.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(550));
		// A GL10 proxy whose every method returns null, for the frame that needs a GL object; a
		// method with a primitive return type would throw on that null.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[] {GL10.class},
				(proxy, method, args) -> null);
		renderer.onDrawFrame(gl);
		assertNotNull(WallpaperSurfaceView.defaultPhoto);
		// The captured photo has the surface's width of 72.
		assertEquals(72, WallpaperSurfaceView.defaultPhoto.getWidth());
		float left = (float) curve.getPhaseX();
		float right = (float) curve.getPhaseY();

		// The same process shows the captured photo again; a new one reads what BackgroundSaver
		// stored.
		curve = source(startRenderer(72, 128), TwistRenderer.class);
		assertEquals(left, curve.getPhaseX(), 0);
		assertEquals(right, curve.getPhaseY(), 0);
		// Stores the view class's static offsets and start time, then clears the photo so the next
		// renderer has to read them from preferences.
		new PreferencesCurveState(context).save(WallpaperSurfaceView.offsetX, WallpaperSurfaceView.offsetY,
				WallpaperSurfaceView.startTime);
		WallpaperSurfaceView.defaultPhoto = null;
		curve = source(startRenderer(72, 128), TwistRenderer.class);
		assertEquals(left, curve.getPhaseX(), 0);
		assertEquals(right, curve.getPhaseY(), 0);
	}
}
