/*
 * Runs the app's start from end to end as Android would, with Robolectric as the host. It preloads
 * shaders in a simulated lockscreen process, opens every settings screen, then shows the lock
 * screen with each effect, the music page and the PIN check. step prints one progress line, and
 * shot draws an activity's decor view and writes it as a PNG. lockScreen takes the service intent
 * the application started from the shadow's queue of started services, so it must run after the
 * application exists and after onCreate has been called. The settings it writes for the PIN check
 * remain for later steps.
 */
package com.zalvabex.sony;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sonyericsson.lockscreen.generic.MusicControlsControllerTest;
import com.sonyericsson.lockscreen.lockview.LockScreenView;
import com.zalvabex.common.settings.ShortcutSelectActivity;
import com.zalvabex.sony.settings.MainActivity;
import com.zalvabex.sony.settings.SonySettings;
import com.zalvotix.lockscreen.util.ResourceReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * The app's start: does what Android would do (Robolectric is the host), prints one line per step
 * and saves a screenshot of each screen it opens to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DeviceWallpaper.class)
public class AppRun
{
	@Test
	public void run() throws Exception
	{
		// Robolectric has already created this application from the manifest before the test runs.
		Application application = RuntimeEnvironment.getApplication();
		step("application " + application.getClass().getName() + " created from the manifest");
		preloadShadersInLockscreenProcess(application);
		settingsScreens();
		lockScreen(application);
	}

	/**
	 * The lock screen: the application has started the lock service; each time the screen turns
	 * off, the service starts the lock activity. It is shown with each unlock effect, with the
	 * music page slid in by the top slider's music icon, and with the PIN check that an unlock
	 * swipe brings up when security is on.
	 */
	void lockScreen(Application application) throws Exception
	{
		// A solid 320 by 470 wallpaper, so the screenshots have a known background.
		Bitmap wallpaper = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		wallpaper.eraseColor(0xff30507a);
		WallpaperManager.getInstance(application).setBitmap(wallpaper);
		// Makes the music service bindable, so the music page can connect to the player.
		MusicControlsControllerTest.servePlayer(application);
		Intent started = shadowOf(application).getNextStartedService();
		// The component is filled in from the package manager's match for the intent, so
		// buildService and the step line have a component to use.
		started.setComponent(application.getPackageManager().resolveService(started, 0).getComponentInfo().getComponentName());
		Robolectric.buildService(SonyLockscreenService.class, started).create();
		step("lock service " + started.getComponent().getClassName() + " started for " + started.getAction());
		// Effects 0 and 1, each shown in a new lock activity.
		for (int effect = 0; effect <= 1; effect++)
		{
			SonySettings.setLockscreenEffect(application, effect);
			step("screen off with unlock effect " + effect);
			shot(LockScreenTest.lock(application), "lock_effect_" + effect);
		}

		SonyLockscreenActivity activity = LockScreenTest.lock(application);
		View music = activity.findViewById(R.id.left_icon);
		long down = SystemClock.uptimeMillis();
		// A drag on the left icon from (24, 24) to 250 px along x within 100 ms, then release, in
		// the icon's own coordinates.
		music.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 24, 24, 0));
		music.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 250, 24, 0));
		music.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 250, 24, 0));
		// One second for the music page to finish sliding in.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity.findViewById(R.id.play).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		step("music page slid in, the stand-in player playing");
		shot(activity, "lock_music");

		// Writes straight into the default shared preferences file. commit writes synchronously,
		// so the next lock activity reads these values.
		application.getSharedPreferences(application.getPackageName() + "_preferences", 0).edit()
				.putBoolean("security_enabled", true).putString("security_type", "2").putString("pin", "1234").commit();
		activity = LockScreenTest.lock(application);
		((LockScreenView) ((ViewGroup) activity.findViewById(R.id.keyguard_paged_view)).getChildAt(0)).onExit();
		// 400 ms for the PIN check to come up before the screenshot.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		step("unlock asked with the PIN check on");
		shot(activity, "lock_pin");
	}

	/**
	 * The settings app: the launcher, then each screen that a tap on one of its entries starts, and
	 * the app picker behind the shortcut type "app".
	 */
	void settingsScreens() throws Exception
	{
		// setup runs the activity's lifecycle through to resumed, so it can be drawn.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shot(main, "settings_main");
		// The blinds effect, picked in the effect list, shows its sound effect and blinds entries.
		main.findPreference("lockscreen_effect").performClick(main.getPreferenceScreen());
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		shot(main, "settings_main_blinds");
		PreferenceActivity shortcuts = null;
		for (String key : new String[] {"sound_effect", "blinds", "shortcuts_enabled", "system_ui_settings",
				"personality_settings", "sound_settings", "security_settings", "swipe_pages_settings"})
		{
			// The shadow records the started activity instead of launching it. The loop builds it
			// from the class name in the intent, with the intent passed in.
			main.findPreference(key).performClick(main.getPreferenceScreen());
			Intent intent = shadowOf(main).getNextStartedActivity();
			Activity screen = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			step("launcher entry " + key + " opened " + screen.getClass().getName());
			shot(screen, "settings_" + key);
			// The shortcuts screen is kept for the app picker step after the loop.
			if (key.equals("shortcuts_enabled"))
				shortcuts = (PreferenceActivity) screen;
		}
		shortcuts.findPreference("left_shortcut").performClick(shortcuts.getPreferenceScreen());
		shadowOf(Looper.getMainLooper()).idle();
		// Item 2 of the shortcut type dialog starts the picker, which the shadow records as the
		// next started activity.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		Intent pick = shadowOf(shortcuts).getNextStartedActivity();
		shot(Robolectric.buildActivity(ShortcutSelectActivity.class, pick).setup().get(), "settings_app_picker");
	}

	/**
	 * The lock screen's process (":lockscreen" in the manifest) preloads the shaders when the
	 * application starts; each file the preload read is then answered from ResourceReader's cache.
	 */
	private void preloadShadersInLockscreenProcess(Application application)
	{
		ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
		// The running process list reports this pid under the ":lockscreen" name, so the
		// application's onCreate sees itself in the lockscreen process.
		shadowOf(activityManager).setProcesses(Collections.singletonList(
				new RunningAppProcessInfo("com.zalvabex.sony:lockscreen", android.os.Process.myPid(), null)));
		// AsyncTasks run inline, so the preload has finished when onCreate returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Clears the log, so only the reads made by this onCreate are counted.
		ShadowLog.clear();
		application.onCreate();
		List<ShadowLog.LogItem> reads = ShadowLog.getLogsForTag("devtrace");
		step("lockscreen process started: " + reads.size() + " shader files preloaded");
		for (ShadowLog.LogItem read : reads)
		{
			// Takes the second space-separated word of each devtrace message as the file name.
			String file = read.msg.split(" ")[1];
			ResourceReader.readResourceAsString(file);
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("devtrace");
			// The last devtrace message after reading the file again tells whether the cache
			// answered it.
			step("  " + file + (logs.get(logs.size() - 1).msg.contains("from cache")
					? ": answered from the ResourceReader cache" : ": not cached"));
		}
	}

	static void step(String line)
	{
		System.out.println("AppRun: " + line);
	}

	static void shot(Activity activity, String name) throws IOException
	{
		View decor = activity.getWindow().getDecorView();
		// At least 1 px each way, because createBitmap rejects a zero width or height if the decor
		// view has not been laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens relative to the working directory if it is missing.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		step("screen " + name + " saved to " + file);
	}
}
