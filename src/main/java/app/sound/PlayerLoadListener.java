package app.sound;

import android.media.SoundPool;

/**
 * Plays a sample as soon as it has loaded into the player's current pool.
 */
class PlayerLoadListener implements SoundPool.OnLoadCompleteListener
{
	final SoundPlayer player;
	
	PlayerLoadListener(SoundPlayer player)
	{
		this.player = player;
	}
	
	@Override
	public void onLoadComplete(SoundPool pool, int sampleId, int status)
	{
		// Ignores callbacks from a pool replaced by a later load; status 0 means success.
		if (player.pool == pool && status == 0)
		{
			pool.play(sampleId, player.volume, player.volume, 1, 0, 1f);
		}
	}
}
