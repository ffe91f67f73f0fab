package app.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import app.sound.resolver.AssetPathResolver;

import java.io.IOException;

public class AssetSoundPool extends SoundPlayer
{
	private Context context;
	private AssetPathResolver pathResolver;
	
	public AssetSoundPool(Context context, AssetPathResolver pathResolver, int maxStreams,
			int streamType, float volume)
	{
		super(maxStreams, streamType, volume);
		this.context = context;
		this.pathResolver = pathResolver;
	}

	@Override
	protected int loadSound(SoundPool pool, String alias) 
	{
		int soundId = -1;
		try
		{
			// openFd works only for assets stored uncompressed; on an IOException the trace is
			// printed and -1 is returned as the sound ID. The pool keeps its own copy of the
			// descriptor, so ours is closed after the load.
			AssetFileDescriptor descriptor = context.getAssets().openFd(pathResolver.resolveAssetPath(alias));
			soundId = pool.load(descriptor, 1);
			descriptor.close();
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		
		return soundId;
	}
}
