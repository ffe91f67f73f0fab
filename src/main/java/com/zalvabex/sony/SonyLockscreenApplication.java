/*
 * Application that supplies SonyDimens. On create it finds its own process name by matching its
 * pid against the running processes, and it starts shader preloading only when that name ends in
 * lockscreen.
 */
package com.zalvabex.sony;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;

import com.zalvabex.common.LockscreenApplication;
import com.zalvabex.common.ui.Dimens;

import java.util.List;

public class SonyLockscreenApplication extends LockscreenApplication
{
	@Override
	public Dimens createDimens()
	{
		return new SonyDimens();
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		int pid = android.os.Process.myPid();
		List runningAppProcessInfoList = activityManager.getRunningAppProcesses();
		String processName = null;

		// A pid is unique among running processes, so the first match is this process and the loop
		// stops there.
		for (Object o : runningAppProcessInfoList)
		{
			RunningAppProcessInfo info = (RunningAppProcessInfo) o;

			if (info.pid == pid)
			{
				processName = info.processName;

				break;
			}
		}

		// Shaders are preloaded only in the lockscreen process.
		if (processName.endsWith("lockscreen"))
			new PreloadShadersTask(this).execute((Void) null);
	}
}
