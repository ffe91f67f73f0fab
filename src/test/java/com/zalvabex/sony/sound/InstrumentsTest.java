/*
 * Checks the mapping between stored instrument values, list positions, names and sounds, and that
 * both the preview player and the note player play the chosen instrument's resources.
 */
package com.zalvabex.sony.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;

import app.sound.SoundController;
import app.tone.NotePlayer;

import com.zalvabex.sony.R;
import com.zalvabex.sony.settings.SonySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class InstrumentsTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void chosenInstrumentPlaysItsRawPreviewAndNotes()
	{
		// Value 4 is turned into its list index and back through getValueAt, so the stored value
		// is 4 again, named Electric piano.
		int index = Instruments.indexOf(context, 4);
		SonySettings.setInstrument(context, Instruments.getValueAt(context, index));
		assertEquals("Electric piano", Instruments.getName(context, SonySettings.getInstrument(context)));

		SoundController preview = SoundPlayers.create(context, 2);
		preview.load(Instruments.getSound(context, index));
		ShadowSoundPool previewPool = shadowOf((SoundPool) ReflectionHelpers.getField(preview, "pool"));
		// The preview plays from the load callback, which the test fires by hand for the preview
		// resource.
		previewPool.notifyResourceLoaded(R.raw.electric_piano_preview, true);
		assertTrue(previewPool.wasResourcePlayed(R.raw.electric_piano_preview));

		NotePlayer notes = NotePlayers.create(context, 2);
		notes.prepare();
		// Note 64 must play the note resource with 64 in its name for this instrument.
		notes.play(64);
		ShadowSoundPool notePool = shadowOf((SoundPool) ReflectionHelpers.getField(notes, "pool"));
		assertTrue(notePool.wasResourcePlayed(R.raw.electric_piano_note_64));
	}

	@Test
	public void unknownInstrumentValueIsNamedUnknown()
	{
		// An unknown value gets index -1 and a fallback name.
		assertEquals(-1, Instruments.indexOf(context, 99));
		assertEquals("Unknown Instrument", Instruments.getName(context, 99));
	}
}
