/*
 * Base for one-sound players. Each load releases any earlier pool, builds a new SoundPool,
 * attaches the shared PlayerLoadListener and lets the subclass start loading the alias.
 */
package app.sound;

import android.media.SoundPool;

public abstract class SoundPlayer implements SoundController
{
	private int maxStreams;
	private int streamType;
	float volume;

	SoundPool pool;
	private SoundPool.OnLoadCompleteListener loadListener = new PlayerLoadListener(this);
	
	public SoundPlayer(int maxStreams, int streamType, float volume)
	{
		this.maxStreams = maxStreams;
		this.streamType = streamType;
		this.volume = volume;
	}
	
	protected abstract int loadSound(SoundPool pool, String alias);
	
	@Override
	public void release()
	{
		if (null != pool)
		{
			pool.release();
		}
	}

	@Override
	public void load(String alias)
	{
		// The listener compares each completed pool with the pool field, so loads finishing in an
		// older pool are not played.
		this.release();
		pool = new SoundPool(maxStreams, streamType, 0);
		pool.setOnLoadCompleteListener(loadListener);
		
		// The returned sample ID is not kept here, so playback starts only from the load listener.
		loadSound(pool, alias);
	}
}
