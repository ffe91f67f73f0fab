/*
 * Runs the sound effect settings screen: a toggle for the whole effect, an instrument effect
 * checkbox, an instrument picker and a note range list, each loaded from and saved to
 * SonySettings. Tapping the instrument entry opens a single-choice dialog whose listeners share
 * this fragment's instrumentIndex and one preview player. Choices update the index and play a
 * preview, OK saves the index and updates the summary, and dismissal releases the player.
 */
package com.zalvabex.sony.settings.preferences;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import app.sound.SoundController;

import com.zalvabex.common.settings.ToggleSettingsFragment;
import com.zalvabex.sony.R;
import com.zalvabex.sony.settings.SonySettings;
import com.zalvabex.sony.sound.Instruments;
import com.zalvabex.sony.sound.SoundPlayers;

public class SoundEffectSettingsFragment extends ToggleSettingsFragment implements android.preference.Preference.OnPreferenceChangeListener {
    private CheckBoxPreference instrumentEffectPreference;
    /**
     * Package-visible so the dialog's OK listener can update its summary.
     */
    Preference instrumentPreference;
    private ListPreference noteRangePreference;
    /**
     * Position of the chosen instrument in the dialog list, reset from the stored instrument each
     * time the dialog opens.
     */
    int instrumentIndex;

    public SoundEffectSettingsFragment() {}

    private void showInstrumentDialog() {
        Context context = getActivity();
        // A new player is created for each dialog and released by InstrumentDismissListener when
        // that dialog closes.
        SoundController instrumentPlayer = SoundPlayers.create(context.getApplicationContext(), 2);
        // Seeds the checked item with the saved instrument, so pressing OK without a new choice
        // saves the same instrument again.
        instrumentIndex = Instruments.indexOf(context, SonySettings.getInstrument(context));
        android.app.AlertDialog dialog = (new android.app.AlertDialog.Builder(context)).setSingleChoiceItems(Instruments.getNames(context), instrumentIndex,
            new InstrumentChoiceListener(this, instrumentPlayer, context))
            .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
            .setPositiveButton(android.R.string.ok, new OkClickListener(this, context)).create();
        dialog.setOnDismissListener(new InstrumentDismissListener(this, instrumentPlayer));
        dialog.show();
    }

    @Override
    protected void onToggleChanged(boolean checked) {
        super.onToggleChanged(checked);
        SonySettings.setSoundEffectEnabled(getActivity(), checked);
        // The instrument effect checkbox can be used only while sound effects are on.
        instrumentEffectPreference.setEnabled(checked);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = getActivity();
        addPreferencesFromResource(R.xml.sound_effect_settings);
        instrumentEffectPreference = (CheckBoxPreference) findPreference("instrument_effect");
        instrumentEffectPreference.setChecked(SonySettings.isInstrumentEffectEnabled(activity));
        // Applies the same rule as onToggleChanged when the screen is first loaded.
        instrumentEffectPreference.setEnabled(SonySettings.isSoundEffectEnabled(activity));
        instrumentPreference = findPreference("instrument");
        instrumentPreference.setSummary(Instruments.getName(activity, SonySettings.getInstrument(activity)));
        noteRangePreference = (ListPreference) findPreference("note_range");
        noteRangePreference.setValue(SonySettings.getNoteRange(activity));
        noteRangePreference.setSummary(noteRangePreference.getEntry());
        noteRangePreference.setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == noteRangePreference) {
            String noteRange = (String)newValue;
            SonySettings.setNoteRange(getActivity(), noteRange);
            CharSequence[] entryValues = noteRangePreference.getEntryValues();

            // Finds the position of the new value so the summary can show the matching entry
            // label. For example, a value equal to the third entry value gives index 2.
            int index = 0;
            while (index < entryValues.length) {
                if (entryValues[index].equals(noteRange)) {
                    break;
                }
                index++;
            }
            // Falls back to the first entry when the value is not listed
            if (index >= entryValues.length) {
                index = 0;
            }
            CharSequence[] entries = noteRangePreference.getEntries();
            noteRangePreference.setSummary(entries[index]);
            return true;
        }
        return false;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        Activity activity = getActivity();
        // The checkbox has already toggled when this runs, so isChecked gives the new state. The
        // instrument entry stores no value of its own and only opens the dialog.
        if (preference == instrumentEffectPreference) {
            boolean checked = instrumentEffectPreference.isChecked();
            SonySettings.setInstrumentEffectEnabled(activity, checked);
        } else if (preference == instrumentPreference) {
            showInstrumentDialog();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs the toggle with the stored setting each time the screen comes back into view.
        setToggleChecked(SonySettings.isSoundEffectEnabled(getActivity()));
    }
}
