/*
 * Checks ResourceNotePlayer's life cycle through a subclass that records the SoundPool its samples
 * are loaded into. play throws IllegalStateException before prepare and after release; between
 * them, a note plays once. A range whose low and high notes are equal makes prepare throw
 * IllegalArgumentException.
 */
package app.tone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotePlayerTest
{
	/** Keeps the pool its samples went into, so the test can see what was played. */
	static class ObservedPlayer extends ResourceNotePlayer
	{
		/**
		 * Set by loadSound, so it stays null until prepare loads a note.
		 */
		SoundPool pool;

		ObservedPlayer(Context context, int lowNote, int highNote)
		{
			// The loader returns note * 10 as the sound id, so note 61 maps to id 610.
			super(context, (c, template, note) -> note * 10, "piano", lowNote, highNote, 30,
					AudioManager.STREAM_MUSIC, 1f);
		}

		@Override
		protected int loadSound(SoundPool pool, String pathTemplate, int note)
		{
			// The pool is recorded before delegating, so it is set even if the loader throws.
			this.pool = pool;
			return super.loadSound(pool, pathTemplate, note);
		}
	}

	@Test
	public void playsPreparedNotesOnlyBetweenPrepareAndRelease()
	{
		ObservedPlayer player = new ObservedPlayer(RuntimeEnvironment.getApplication(), 60, 62);
		assertThrows(IllegalStateException.class, () -> player.play(60));

		player.prepare();
		player.play(61);
		// 61 * 10 = 610, the id the loader gave that note.
		assertTrue(shadowOf(player.pool).wasResourcePlayed(610));
		// Exactly one playback, so a single play call plays the sample once.
		assertEquals(1, shadowOf(player.pool).getResourcePlaybacks(610).size());

		player.release();
		assertThrows(IllegalStateException.class, () -> player.play(61));
	}

	@Test
	public void rangeNeedsTwoNotes()
	{
		ObservedPlayer player = new ObservedPlayer(RuntimeEnvironment.getApplication(), 60, 60);
		// Low and high are both 60, one note, which prepare rejects.
		assertThrows(IllegalArgumentException.class, player::prepare);
	}
}
