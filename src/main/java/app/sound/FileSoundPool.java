/*
 * Loads one sample from a filesystem path. The resolver maps the alias to a path, and
 * SoundPool.load reads it at priority 1 and returns the sample ID.
 */
package app.sound;

import android.media.SoundPool;

import app.sound.resolver.FilePathResolver;

public class FileSoundPool extends SoundPlayer
{
	private FilePathResolver resolver;

	public FileSoundPool(FilePathResolver resolver, int maxStreams, int streamType, float volume)
	{
		super(maxStreams, streamType, volume);
		this.resolver = resolver;
	}

	@Override
	protected int loadSound(SoundPool pool, String alias)
	{
		return pool.load(resolver.resolveFilePath(alias), 1);
	}
}
