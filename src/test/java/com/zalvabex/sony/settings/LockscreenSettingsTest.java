package com.zalvabex.sony.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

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
		assertEquals(17, LockscreenSettings.getBlindsCount(context));
		SonySettings.setBlindsCount(context, 9);
		SonySettings.setAffectedBlindsCount(context, 3);
		SonySettings.setBackgroundColor(context, 0x80112233);
		SonySettings.setShadowColor(context, 0x40445566);
		SonySettings.setShadowEnabled(context, false);
		SonySettings.setAreaOfEffectDrawn(context, true);

		assertEquals(9, LockscreenSettings.getBlindsCount(context));
		assertEquals(3, LockscreenSettings.getAffectedBlindsCount(context));
		assertEquals(0x80112233, LockscreenSettings.getBackgroundColor(context));
		assertEquals(0x40445566, LockscreenSettings.getShadowColor(context));
		assertFalse(LockscreenSettings.isShadowEnabled(context));
		assertTrue(LockscreenSettings.isAreaOfEffectDrawn(context));
	}

	@Test
	public void soundModeNeedsTheSoundEffectBeforeTheInstrument()
	{
		SonySettings.setInstrumentEffectEnabled(context, true);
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
		SonySettings.setNoteRange(context, "60");
		assertArrayEquals(new int[] {60, 67}, LockscreenSettings.getNoteRange(context));
	}
}
