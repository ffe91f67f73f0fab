/*
 * Lock screen service that plays a sound on each lock. It keeps one SoundPool with two sounds,
 * loaded on create and rebuilt on lock only when the stream type from SoundActivity has changed.
 * The lockscreen effect setting picks which sound plays, at the stored volume.
 */
package com.zalvabex.sony;

import android.media.SoundPool;

import com.zalvabex.common.LockscreenService;
import com.zalvabex.common.settings.SoundActivity;
import com.zalvabex.sony.settings.SonySettings;

public class SonyLockscreenService extends LockscreenService
{
	/**
	 * soundIds[0] is the lock sound and soundIds[1] the particle sound. A lastStreamType of -1
	 * matches no real stream before the first load.
	 */
	private int[] soundIds = new int[2];
	private int   lastStreamType = -1;
	private SoundPool soundPool;

	private void loadSounds(final int streamType)
	{
		// The old pool is released before it is replaced, so its loaded sounds are freed.
		if (soundPool != null)
		{
			soundPool.release();
		}

		// A maxStreams of 1 allows one playing sound at a time.
		soundPool = new SoundPool(1, streamType, 0);
		soundIds[0] = soundPool.load(this, R.raw.lock, 1);
		soundIds[1] = soundPool.load(this, R.raw.particle_lock, 1);
	}

	@Override
	protected void onLock()
	{
		super.onLock();

		int streamType = SoundActivity.getStreamType(this);

		if (streamType != lastStreamType)
		{
			loadSounds(streamType);
			lastStreamType = streamType;
		}

		float volume = SoundActivity.getVolume(this);
		// Unlock effect 0 plays the original lock sound, any other the particle one.
		int soundId =
				SonySettings.getLockscreenEffect(this) == 0 ?
						soundIds[0] : soundIds[1];

		// The same volume goes to both channels, with priority 0, no loop and normal rate.
		soundPool.play(soundId, volume, volume, 0, 0, 1.0f);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		int streamType = SoundActivity.getStreamType(this);

		loadSounds(streamType);
		lastStreamType = streamType;
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		soundPool.release();
	}
}
