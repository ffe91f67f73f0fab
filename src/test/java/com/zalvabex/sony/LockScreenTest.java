/*
 * Drives the lock screen end to end under Robolectric with synthetic touches, clicks and looper
 * time. Each test starts from a created service and locks by broadcasting screen-off, which relies
 * on that service having registered for it. Settings are written before locking, either into the
 * default preferences file or through the settings helper, because the activity reads them while
 * it is built. Time moves only when a test idles the main looper, so animations, delays and
 * broadcast delivery all wait for idle or idleFor.
 */
package com.zalvabex.sony;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sonyericsson.lockscreen.lockview.LockScreenView;
import com.velnenor.lockscreen.topslider.RealBackplate;
import com.zalvabex.sony.settings.SonySettings;
import com.zalvotix.wallpaper.WallpaperSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The lock screen as Android runs it: the app starts the lock service, a screen-off broadcast
 * makes it start the lock activity, which builds the lock screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceWallpaper.class)
public class LockScreenTest
{
	private final Application application = RuntimeEnvironment.getApplication();
	/**
	 * A file named package name plus _preferences, opened in private mode 0, is the one the
	 * default preference manager uses, so tests can stage the lock settings here.
	 */
	private final SharedPreferences settings =
			application.getSharedPreferences(application.getPackageName() + "_preferences", 0);
	/**
	 * Created again for every test by startService, and kept so that lockSounds can reach its
	 * sound pool.
	 */
	private SonyLockscreenService service;

	@Before
	public void startService() throws IOException
	{
		// A blank 320 by 470 system bitmap, so getDrawable returns a drawable through the
		// wallpaper shadow instead of null.
		WallpaperManager.getInstance(application).setBitmap(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
		// Takes the service start that the application queued before this method ran; if none was
		// queued this is null and the next line throws.
		Intent started = shadowOf(application).getNextStartedService();
		// The queued intent is resolved through the package manager and given an explicit
		// component before Robolectric builds the service from it.
		started.setComponent(application.getPackageManager().resolveService(started, 0).getComponentInfo().getComponentName());
		// create() runs onCreate only, so everything lock needs from the service has to be in
		// place after that call.
		service = Robolectric.buildService(SonyLockscreenService.class, started).create().get();
	}

	/** Turns the screen off and builds the lock activity that the service started. */
	static SonyLockscreenActivity lock(Application application)
	{
		// The idle that follows delivers the broadcast to the service's receiver, which queues the
		// activity start.
		application.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		// Each call consumes one queued start, so repeated locks in one test each take their own
		// intent.
		Intent started = shadowOf(application).getNextStartedActivity();
		started.setComponent(application.getPackageManager().resolveActivity(started, 0).getComponentInfo().getComponentName());
		// setup() takes the activity through create, start, postCreate, resume and visible, so its
		// views are attached when the caller gets it.
		return Robolectric.buildActivity(SonyLockscreenActivity.class, started).setup().get();
	}

	private static LockScreenView lockPage(SonyLockscreenActivity activity)
	{
		// The lock page is the first child of the paged view, and the cast fails if another page
		// comes first.
		return (LockScreenView) ((ViewGroup) activity.findViewById(R.id.keyguard_paged_view)).getChildAt(0);
	}

	private static void idle(long millis)
	{
		// Moves the main looper's clock forward by millis and runs everything due by then, which
		// is how posted delays and animations end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private SoundPool lockSounds()
	{
		// Reads the service's private field soundPool by reflection, so renaming that field breaks
		// these checks.
		return ReflectionHelpers.getField(service, "soundPool");
	}

	@Test
	public void screenOffStartsTheLockAndPlaysTheEffectsLockSound()
	{
		SonyLockscreenActivity activity = lock(application);
		assertFalse(activity.isFinishing());
		assertTrue(shadowOf(lockSounds()).wasResourcePlayed(R.raw.particle_lock));
		// Without any effect setting, the particle lock sound plays and the plain one does not.
		assertFalse(shadowOf(lockSounds()).wasResourcePlayed(R.raw.lock));

		// Effect 0 switches to the plain lock sound; the pool keeps the earlier plays, so only the
		// new sound is asserted.
		SonySettings.setLockscreenEffect(application, 0);
		lock(application);
		assertTrue(shadowOf(lockSounds()).wasResourcePlayed(R.raw.lock));
	}

	@Test
	public void clockShowsTheTimeAndFollowsATimeZoneChange()
	{
		// The expected text uses the device's 24 or 12 hour choice, where kk gives hours 1 to 24
		// and hh gives 1 to 12.
		String format = DateFormat.is24HourFormat(application) ? "kk:mm" : "hh:mm";
		// Taken before locking so that a minute passing while the lock is built is still accepted.
		String before = DateFormat.format(format, Calendar.getInstance()).toString();
		SonyLockscreenActivity activity = lock(application);
		TextView time = (TextView) activity.findViewById(R.id.timeDisplay);
		assertShowsTime(before, time, format, TimeZone.getDefault());

		// This zone's offset is not a whole number of hours, so a clock left on the old zone would
		// differ in the minutes as well as the hour.
		TimeZone zone = TimeZone.getTimeZone("Pacific/Chatham");
		before = DateFormat.format(format, Calendar.getInstance(zone)).toString();
		// The default zone is never changed, so the clock can only pick up the new zone through
		// this broadcast and its time-zone extra.
		application.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", zone.getID()));
		// idle(0) delivers the broadcast without moving the clock.
		idle(0);
		assertShowsTime(before, time, format, zone);
	}

	/** The wall clock may pass a minute while the test runs: the minute before or after is right. */
	private static void assertShowsTime(String before, TextView time, String format, TimeZone zone)
	{
		String shown = time.getText().toString();
		// Computed after the shown text was read, so the shown time lies between before and after.
		String after = DateFormat.format(format, Calendar.getInstance(zone)).toString();
		assertTrue(shown + " is neither " + before + " nor " + after, shown.equals(before) || shown.equals(after));
	}

	@Test
	public void swipeThroughEitherEffectUnlocksWithSecurityOff()
	{
		// Effects 0 and 1 both run with security off, each on a fresh lock activity.
		for (int effect = 0; effect <= 1; effect++)
		{
			SonySettings.setLockscreenEffect(application, effect);
			SonyLockscreenActivity activity = lock(application);
			// The touches go to the parent of the content view, the layer that handles the swipe.
			View effectLayer = (View) activity.findViewById(R.id.content_view).getParent();
			long down = SystemClock.uptimeMillis();
			for (int i = 0; i <= 10; i++)
			{
				// Eleven events over 100 ms: a down at y 400, nine moves and an up, each 30 pixels
				// higher, so the swipe ends at y 100 after 300 pixels at x 160.
				int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
				effectLayer.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, action, 160, 400 - 30 * i, 0));
			}
			// The swipe alone does not finish the activity; that only happens once the effect has
			// been drawn through.
			assertFalse(activity.isFinishing());
			// The host draws no frames by itself; the blinds finish their fade as they are drawn.
			Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
			// Sixty frames of 16 ms, about 960 ms, each moving the looper and then drawing the
			// layer into an off-screen canvas.
			for (int frame = 0; frame < 60; frame++)
			{
				idle(16);
				effectLayer.draw(canvas);
			}
			assertTrue("effect " + effect, activity.isFinishing());
		}
	}

	private void press(SonyLockscreenActivity activity, String pin)
	{
		// Each character clicks the view whose id is pincode_keyboard followed by that character.
		for (char digit : pin.toCharArray())
		{
			activity.findViewById(getResId("pincode_keyboard_" + digit)).performClick();
		}
	}

	private static int getResId(String name)
	{
		// Looked up by name at run time because the key ids are built from strings; an unknown
		// name gives 0.
		return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id",
				RuntimeEnvironment.getApplication().getPackageName());
	}

	@Test
	public void wrongPinKeepsTheLockAndTheRightOneUnlocks()
	{
		// Security type 2 with a stored PIN; commit writes at once, so the lock built next sees
		// it.
		settings.edit().putBoolean("security_enabled", true).putString("security_type", "2").putString("pin", "1234").commit();
		SonyLockscreenActivity activity = lock(application);
		View securityView = activity.findViewById(R.id.keyguard_security_view);

		// onExit on the lock page brings up the security view, and 350 ms lets it finish showing.
		lockPage(activity).onExit();
		idle(350);
		assertEquals(View.VISIBLE, securityView.getVisibility());
		press(activity, "1235");
		idle(1000);
		// A wrong PIN keeps the activity and sends the user back from the security view.
		assertFalse(activity.isFinishing());
		assertEquals(View.GONE, securityView.getVisibility());

		// The security view has to be opened again before the second attempt.
		lockPage(activity).onExit();
		idle(350);
		press(activity, "1234");
		idle(1000);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void storedPatternUnlocks()
	{
		// Pattern 1236 matches cells numbered 1 to 9 across the rows of a 3 by 3 grid, and the
		// touches below walk 1, 2, 3 and then 6.
		settings.edit().putBoolean("security_enabled", true).putString("security_type", "1").putString("pattern", "1236").commit();
		SonyLockscreenActivity activity = lock(application);
		lockPage(activity).onExit();
		idle(350);
		View grid = activity.findViewById(R.id.alp_view_lock_pattern);
		// One cell is a third of the grid's width, and every touch hits a cell centre at (index +
		// 0.5) thirds on both axes, which treats the grid as square; for a width of 300, cell 6 is
		// at 250, 150.
		float third = grid.getWidth() / 3f;
		int[][] cells = { {0, 0}, {1, 0}, {2, 0}, {2, 1} };
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < cells.length; i++)
		{
			grid.dispatchTouchEvent(MotionEvent.obtain(down, down + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
					third * (cells[i][0] + 0.5f), third * (cells[i][1] + 0.5f), 0));
		}
		// The up lands on cell 6's centre, at 2.5 and 1.5 thirds.
		grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 9, MotionEvent.ACTION_UP, third * 2.5f, third * 1.5f, 0));
		idle(1000);
		assertTrue(activity.isFinishing());
	}

	private static void slide(View icon, float toX)
	{
		// Down at the icon's centre, one move to toX on the middle row in the icon's own
		// coordinates, then up at the same point 100 ms after the down.
		float y = icon.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		icon.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, icon.getWidth() / 2f, y, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
		icon.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, toX, y, 0));
	}

	@Test
	public void sliderCameraLaunchStartsItsIntentAfterTheUnlockAndAnEarlyReleaseCloses()
	{
		SonyLockscreenActivity activity = lock(application);
		View camera = activity.findViewById(R.id.right_icon);
		RealBackplate backplate = (RealBackplate) activity.findViewById(R.id.backplate);
		// Sliding to x 0 moves the icon only half its width: the backplate stays closed and no
		// camera progress shows.
		slide(camera, 0);
		idle(1000);
		assertEquals(0f, backplate.getOpenedFactor(), 0);
		assertEquals(View.GONE, activity.findViewById(R.id.camera_start_progress).getVisibility());

		// Sliding to -200, past the left edge, shows the progress at once, but the camera intent
		// is queued only after the looper has run on, together with finishing.
		slide(camera, -200);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.camera_start_progress).getVisibility());
		// peek leaves the queue as it is, and null means no activity start has been queued yet.
		assertEquals(null, shadowOf(application).peekNextStartedActivity());
		idle(1000);
		assertTrue(activity.isFinishing());
		assertEquals(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA, shadowOf(application).getNextStartedActivity().getAction());
	}

	@Test
	public void unlockHintStopsAfterItsCountOfUnlocks()
	{
		// Read from resources, so the loop follows whatever limit the app ships with.
		int count = application.getResources().getInteger(R.integer.unlocks_before_hint_removal);
		for (int i = 0; i < count; i++)
		{
			SonyLockscreenActivity activity = lock(application);
			assertEquals(View.VISIBLE, activity.findViewById(R.id.hint).getVisibility());
			// With security off, leaving through onExit counts as an unlock once the looper has
			// run for 1000 ms.
			lockPage(activity).onExit();
			idle(1000);
		}
		assertEquals(View.GONE, lock(application).findViewById(R.id.hint).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void particleSnapshotIsSavedAndShownBehindTheNextLock() throws InterruptedException
	{
		// Background mode 1 is the mode in which the activity writes a background snapshot to a
		// file.
		settings.edit().putString("background_mode", "1").commit();
		Bitmap snapshot = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		snapshot.eraseColor(Color.RED);
		// A red 4 by 4 bitmap in the static default photo, which the destroyed activity then
		// saves.
		WallpaperSurfaceView.defaultPhoto = snapshot;
		// An activity built and destroyed only to start the save, outside the service's lock flow.
		Robolectric.buildActivity(SonyLockscreenActivity.class).setup().destroy();
		// length() is 0 for a file that does not exist yet as well as for an empty one.
		File saved = new File(application.getFilesDir() + "cache_bg.png");
		// Polls up to 50 times at 20 ms, about one second, until the file has content.
		for (int wait = 0; wait < 50 && saved.length() == 0; wait++)
		{
			Thread.sleep(20);
		}

		// Cleared so the next lock cannot use the photo held in memory and has to read the saved
		// file.
		WallpaperSurfaceView.defaultPhoto = null;
		ImageView background = (ImageView) lock(application).findViewById(R.id.wallpaper);
		// Pixel (1, 1) must be the red that was written, which shows that the saved file was read
		// back into the wallpaper view.
		assertEquals(Color.RED, ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(1, 1));
	}
}

