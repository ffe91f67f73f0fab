/*
 * Checks that ResourceSoundPool plays a sound only when the current pool reports a successful
 * load. A second load replaces the pool, and a load on the replaced pool, even a successful one,
 * must not play. A failed load on the current pool must not play either.
 */
package app.sound;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioManager;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest
{
	@Test
	public void loadPlaysOnceLoadedAndDropsTheReplacedPool()
	{
		// The loader returns the alias length as the sound id, so "abc" maps to 3 and "abcd" to 4,
		// which lets the test predict the ids the shadows see.
		ResourceSoundPool player = new ResourceSoundPool(RuntimeEnvironment.getApplication(),
				(context, alias) -> alias.length(), 1, AudioManager.STREAM_MUSIC, 1f);

		player.load("abc");
		ShadowSoundPool first = shadowOf(player.pool);
		// The second load replaces player.pool, so first still holds the shadow of the dropped
		// pool.
		player.load("abcd");
		ShadowSoundPool second = shadowOf(player.pool);

		first.notifyResourceLoaded(3, true);
		second.notifyResourceLoaded(4, false);
		assertFalse(first.wasResourcePlayed(3));
		assertFalse(second.wasResourcePlayed(4));

		// Only a successful load on the current pool leads to playback.
		second.notifyResourceLoaded(4, true);
		assertTrue(second.wasResourcePlayed(4));
	}
}
