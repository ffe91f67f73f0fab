/*
 * Loads a run of notes into one SoundPool and plays them by note number. prepare must come before
 * play. It rebuilds the pool, asks the subclass to load each note from lowNote through highNote,
 * and stores each returned sample ID under its note. release frees the pool and clears the
 * prepared flag, so play throws until prepare runs again.
 */
package app.tone;

import android.media.SoundPool;
import android.util.SparseIntArray;

public abstract class AbstractNotePlayer implements NotePlayer
{
	private String pathTemplate;
	private int lowNote, highNote;
	private int maxStreams;
	private int streamType;
	private float volume;
	
	private boolean prepared;
	private SoundPool pool;
	/**
	 * Maps note number to sample ID. 22 is only the starting capacity, not a limit.
	 */
	private SparseIntArray soundIds = new SparseIntArray(22);
	
	public AbstractNotePlayer(String pathTemplate, int lowNote, int highNote, int maxStreams, int streamType, float volume)
	{
		this.pathTemplate = pathTemplate;
		this.lowNote = lowNote;
		this.highNote = highNote;
		this.maxStreams = maxStreams;
		this.streamType = streamType;
		this.volume = volume;
	}
	
	protected abstract int loadSound(SoundPool pool, String pathTemplate, int note);
	
	@Override
	public final void prepare()
	{
		this.release();

		pool = new SoundPool(maxStreams, streamType, 0);
		
		// Equal bounds are rejected as well, so at least two notes must be given.
		if (lowNote >= highNote)
		{
			throw new IllegalArgumentException(
					"Make sure the highest note is higher than the lowest note!");
		}
		
		// Both bounds are included. For example, notes 60 to 71 load twelve samples.
		for (int note = lowNote; note <= highNote; ++note)
		{
			int soundId = loadSound(pool, pathTemplate, note);
			soundIds.put(note, soundId);
		}
		
		prepared = true;
	}
	
	@Override
	public final void release()
	{
		if (null != pool)
		{
			pool.release();
		}
		prepared = false;
	}

	@Override
	public final void play(int note)
	{
		if (!prepared)
		{
			throw new IllegalStateException("Call prepare() first before play any note!");
		}
		
		// A note that was never loaded reads as 0, SparseIntArray's default.
		int soundId = soundIds.get(note);
		
		pool.play(soundId, volume, volume, 1, 0, 1f);
	}
}
