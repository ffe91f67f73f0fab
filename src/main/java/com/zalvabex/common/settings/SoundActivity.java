/*
 * Builds the screen from R.xml.sound_settings and gives the "volume" preference its adapter.
 * Static getters expose the lock screen's sound settings. The volume is stored as an int percent,
 * which getVolume turns into a fraction.
 */
package com.zalvabex.common.settings;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.zalvabex.common.preference.ValueAdjusterAdapter;
import com.zalvabex.common.preference.ValueAdjusterDialogPreference;
import com.zalvabex.sony.R;

/**
 * The sound settings of the lock screen, in the store of CommonSettings, and their screen.
 */
public class SoundActivity extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.sound_settings);
		// The cast needs "volume" to be a ValueAdjusterDialogPreference in the XML. Its adapter is
		// set here, before any dialog can open.
		ValueAdjusterDialogPreference volume = (ValueAdjusterDialogPreference) findPreference("volume");
		volume.setAdjustable(true);
		volume.setAdapter(new VolumePercent());
	}

	/**
	 * The volume in percent, a step a percent.
	 */
	private static class VolumePercent implements ValueAdjusterAdapter
	{
		@Override
		public int getMaxIndex()
		{
			return 100;
		}

		@Override
		public int getIndex(Object value)
		{
			// Index and value are the same int, so 0 to 100 map one to one; a value that is not an
			// Integer throws ClassCastException.
			return (Integer) value;
		}

		@Override
		public Object getValue(int index)
		{
			return index;
		}

		@Override
		public String getLabel(Object value)
		{
			// For example, 75 gives "75%".
			return value + "%";
		}
	}

	public static boolean isSoundEnabled(Context context)
	{
		return CommonSettings.preferences(context).getBoolean("sound_enabled",
				context.getResources().getBoolean(R.bool.default_sound_enabled));
	}

	public static boolean isUnlockSoundEnabled(Context context)
	{
		return CommonSettings.preferences(context).getBoolean("unlock_sound_enabled",
				context.getResources().getBoolean(R.bool.default_unlock_sound_enabled));
	}

	/**
	 * An AudioManager stream type; a list preference keeps it as a string.
	 */
	public static int getStreamType(Context context)
	{
		// The default is STREAM_SYSTEM written as a string, so parseInt reads either case the same
		// way.
		return Integer.parseInt(CommonSettings.preferences(context).getString("stream_type",
				String.valueOf(AudioManager.STREAM_SYSTEM)));
	}

	/**
	 * 0 to 1, kept in percent.
	 */
	public static float getVolume(Context context)
	{
		// For example, a stored 75 gives 0.75; unset gives 100, that is 1.0.
		return CommonSettings.preferences(context).getInt("volume", 100) / 100f;
	}
}
