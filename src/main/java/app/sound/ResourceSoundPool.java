/*
 * Loads one sample from an Android resource. The resolver maps the alias to a resource ID within
 * the stored context, and the pool loads that resource at priority 1. The same context serves both
 * the lookup and the load.
 */
package app.sound;

import android.content.Context;
import android.media.SoundPool;

import app.sound.resolver.ResourceIdResolver;

public class ResourceSoundPool extends SoundPlayer
{
	private Context context;
	private ResourceIdResolver resolver;
	
	public ResourceSoundPool(Context context, ResourceIdResolver resolver, int maxStreams,
			int streamType, float volume)
	{
		super(maxStreams, streamType, volume);
		this.context = context;
		this.resolver = resolver;
	}

	@Override
	protected int loadSound(SoundPool pool, String alias)
	{
		return pool.load(context, resolver.resolveResourceId(context, alias), 1);
	}
}
