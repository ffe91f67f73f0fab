package app.sound;

import android.content.Context;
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
			// printed and -1 is returned as the sound ID.
			soundId = pool.load(context.getAssets().openFd(pathResolver.resolveAssetPath(alias)), 1);
		}
		catch (IOException ex)
		{
			ex.printStackTrace();
		}
		
		return soundId;
	}
}
