/*
 * Checks that values written through the settings helper reach the readers the lock screen uses: a
 * blinds settings object built before the writes, a sound type that combines two switches, and a
 * note range parsed from a colon-separated string.
 */
package com.zalvabex.sony.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velnenor.lockscreen.blinds.ContextBlindsSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockscreenSettingsTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void blindsSettingsReachTheLockScreen()
	{
		// Built before any write and read again afterwards, so it must read storage on every call
		// rather than keep copies; 17 is the count when nothing has been written.
		ContextBlindsSettings blinds = new ContextBlindsSettings(context, context.getResources());
		assertEquals(17, blinds.getBlindCount());
		SonySettings.setBlindsCount(context, 9);
		SonySettings.setAffectedBlindsCount(context, 3);
		SonySettings.setBackgroundColor(context, 0x80112233);
		SonySettings.setShadowColor(context, 0x40445566);
		SonySettings.setShadowEnabled(context, false);
		SonySettings.setAreaOfEffectDrawn(context, true);

		assertEquals(9, blinds.getBlindCount());
		assertEquals(3, blinds.getAffectedBlindCount());
		assertEquals(0x80112233, blinds.getBackgroundColor());
		assertEquals(0x40445566, blinds.getShadowColor());
		assertFalse(blinds.isShadowEnabled());
		assertTrue(blinds.isAreaOfEffectDrawn());
	}

	@Test
	public void soundModeNeedsTheSoundEffectBeforeTheInstrument()
	{
		SonySettings.setInstrumentEffectEnabled(context, true);
		// The instrument switch alone gives 0; 1 needs the sound effect, and 2 needs both
		// switches.
		assertEquals(0, LockscreenSettings.getSoundType(context));
		SonySettings.setSoundEffectEnabled(context, true);
		assertEquals(2, LockscreenSettings.getSoundType(context));
		SonySettings.setInstrumentEffectEnabled(context, false);
		assertEquals(1, LockscreenSettings.getSoundType(context));
	}

	@Test
	public void noteRangeFallsBackOnAMalformedRange()
	{
		SonySettings.setNoteRange(context, "60:72");
		assertArrayEquals(new int[] {60, 72}, LockscreenSettings.getNoteRange(context));
		// A value with no colon falls back to 60 and 67.
		SonySettings.setNoteRange(context, "60");
		assertArrayEquals(new int[] {60, 67}, LockscreenSettings.getNoteRange(context));
	}
}
