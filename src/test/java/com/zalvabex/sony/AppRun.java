package com.zalvabex.sony;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalvotix.lockscreen.util.ResourceReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The app's start: does what Android would do (Robolectric is the host), prints one line per step
 * and saves a screenshot of each screen it opens to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun
{
	@Test
	public void run() throws IOException
	{
		Application application = RuntimeEnvironment.getApplication();
		step("application " + application.getClass().getName() + " created from the manifest");
		preloadShadersInLockscreenProcess(application);
	}

	/**
	 * The lock screen's process (":lockscreen" in the manifest) preloads the shaders when the
	 * application starts; each file the preload read is then answered from ResourceReader's cache.
	 */
	private void preloadShadersInLockscreenProcess(Application application)
	{
		ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(activityManager).setProcesses(Collections.singletonList(
				new RunningAppProcessInfo("com.zalvabex.sony:lockscreen", android.os.Process.myPid(), null)));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowLog.clear();
		application.onCreate();
		List<ShadowLog.LogItem> reads = ShadowLog.getLogsForTag("devtrace");
		step("lockscreen process started: " + reads.size() + " shader files preloaded");
		for (ShadowLog.LogItem read : reads)
		{
			String file = read.msg.split(" ")[1];
			ResourceReader.readResourceAsString(file);
			List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("devtrace");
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
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		step("screen " + name + " saved to " + file);
	}
}
