/*
 * Holds the intent actions used to bind to outside services; the music player's action is a fixed
 * string.
 */
package com.zalvabex.common;

import android.content.Context;

/**
 * Intent actions of the outside services that the lock screen binds to.
 */
public class ServiceActions
{
	/**
	 * The music player's service answers the action named after the binder interface it serves,
	 * com.zalvotix.lockscreen.music.IMusicPlayer.
	 */
	public static String getMusicServiceAction(Context context)
	{
		return "com.zalvotix.lockscreen.music.IMusicPlayer";
	}
}
