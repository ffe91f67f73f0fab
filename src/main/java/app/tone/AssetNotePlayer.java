package app.tone;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import app.tone.resolver.NoteAssetResolver;

import java.io.IOException;

public class AssetNotePlayer extends AbstractNotePlayer
{
	private Context context;
	private NoteAssetResolver resolver;
	
	public AssetNotePlayer(Context context, NoteAssetResolver resolver, String pathTemplate,
			int lowNote, int highNote, int maxStreams, int streamType, float volume)
	{
		super(pathTemplate, lowNote, highNote, maxStreams, streamType, volume);
		this.context = context;
		this.resolver = resolver;
	}

	@Override
	protected int loadSound(SoundPool pool, String pathTemplate, int note)
	{
		int soundId = -1;
		try
		{
			// openFd needs the note's asset stored uncompressed; on an IOException the trace is
			// printed and -1 is stored for that note. The pool keeps its own copy of the
			// descriptor, so ours is closed after the load.
			AssetFileDescriptor descriptor = context.getAssets()
					.openFd(resolver.resolveNoteAssetPath(pathTemplate, note));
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
