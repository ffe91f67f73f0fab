/*
 * Shows the blinds settings screen, loads each control's starting value from SonySettings and
 * writes the user's changes back to it. onCreate first reads the count limits from resources, then
 * attaches the two count adjusters to range adapters that read those limits from this fragment.
 * Count and colour edits arrive through onPreferenceChange, while the two checkboxes are saved
 * from onPreferenceTreeClick.
 */
package com.zalvabex.sony.settings.preferences;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.zalvabex.common.preference.ValueAdjusterAdapter;
import com.zalvabex.common.preference.ValueAdjusterDialogPreference;
import com.zalvabex.sony.R;
import com.zalvabex.sony.settings.SonySettings;

import net.margaritov.preference.colorpicker.ColorPickerPreference;

public class BlindsSettingsFragment extends PreferenceFragment
    implements android.preference.Preference.OnPreferenceChangeListener {
    private ValueAdjusterDialogPreference blindsCountPreference;
    private ValueAdjusterDialogPreference affectedBlindsCountPreference;
    private CheckBoxPreference drawAreaOfEffectPreference;
    private CheckBoxPreference enableShadowPreference;
    private ColorPickerPreference shadowColorPreference;
    private ColorPickerPreference backgroundColorPreference;
    /**
     * The adapters are built before onCreate runs, while the limits are still zero. They read the
     * fields on every call, so they still work with the limits loaded later.
     */
    private ValueAdjusterAdapter blindsCountRange = new BlindsCountRange(this);
    private ValueAdjusterAdapter affectedBlindsCountRange = new AffectedBlindsCountRange(this);
    /**
     * Inclusive bounds filled from integer resources in onCreate and read by BlindsCountRange and
     * AffectedBlindsCountRange.
     */
    int minBlinds;
    int maxBlinds;
    int minAffectedBlinds;
    int maxAffectedBlinds;

    public BlindsSettingsFragment()
    {
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        addPreferencesFromResource(R.xml.blinds_settings);
        minBlinds = getResources().getInteger(R.integer.min_number_of_blinds);
        maxBlinds = getResources().getInteger(R.integer.max_number_of_blinds);
        minAffectedBlinds = getResources().getInteger(R.integer.min_number_of_affected_blinds);
        maxAffectedBlinds = getResources().getInteger(R.integer.max_number_of_affected_blinds);
        blindsCountPreference = (ValueAdjusterDialogPreference)findPreference("number_of_blinds");
        blindsCountPreference.setAdjustable(true);
        blindsCountPreference.setAdapter(blindsCountRange);
        // The stored count seeds both the adjuster and its summary, and onPreferenceChange
        // refreshes the summary on later edits.
        int blindsCount = SonySettings.getBlindsCount(getActivity());
        blindsCountPreference.setValue(Integer.valueOf(blindsCount));
        blindsCountPreference.setSummary(String.valueOf(blindsCount));
        blindsCountPreference.setOnPreferenceChangeListener(this);
        affectedBlindsCountPreference = (ValueAdjusterDialogPreference)findPreference("number_of_affected_blinds");
        affectedBlindsCountPreference.setAdjustable(true);
        affectedBlindsCountPreference.setAdapter(affectedBlindsCountRange);
        int affectedBlindsCount = SonySettings.getAffectedBlindsCount(getActivity());
        affectedBlindsCountPreference.setValue(Integer.valueOf(affectedBlindsCount));
        affectedBlindsCountPreference.setSummary(String.valueOf(affectedBlindsCount));
        affectedBlindsCountPreference.setOnPreferenceChangeListener(this);
        // The checkboxes get no change listener, so their new state is saved in
        // onPreferenceTreeClick instead.
        drawAreaOfEffectPreference = (CheckBoxPreference)findPreference("draw_area_of_effect");
        drawAreaOfEffectPreference.setChecked(SonySettings.isAreaOfEffectDrawn(getActivity()));
        enableShadowPreference = (CheckBoxPreference)findPreference("enable_shadow");
        enableShadowPreference.setChecked(SonySettings.isShadowEnabled(getActivity()));
        // The colour pickers are not seeded from SonySettings here; only their changes are written
        // through.
        shadowColorPreference = (ColorPickerPreference)findPreference("shadow_color");
        shadowColorPreference.setOnPreferenceChangeListener(this);
        backgroundColorPreference = (ColorPickerPreference)findPreference("background_color");
        backgroundColorPreference.setOnPreferenceChangeListener(this);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue)
    {
        // Returning true for the counts lets the preference keep the new value once it has been
        // saved and shown in the summary.
        if (preference == blindsCountPreference) {
            int count = ((Integer)newValue).intValue();
            SonySettings.setBlindsCount(getActivity(), count);
            blindsCountPreference.setSummary(String.valueOf(count));
            return true;
        }
        if (preference == affectedBlindsCountPreference) {
            int count = ((Integer)newValue).intValue();
            SonySettings.setAffectedBlindsCount(getActivity(), count);
            affectedBlindsCountPreference.setSummary(String.valueOf(count));
            return true;
        }
        // Colour changes are saved to SonySettings, but the method then returns false, so Android
        // does not apply the new value to the picker preference itself.
        if (preference == shadowColorPreference) {
            int color = ((Integer)newValue).intValue();
            SonySettings.setShadowColor(getActivity(), color);
        } else
        if (preference == backgroundColorPreference) {
            int color = ((Integer)newValue).intValue();
            SonySettings.setBackgroundColor(getActivity(), color);
        }
        return false;
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference)
    {
        // Android toggles a checkbox before this callback runs, so isChecked already gives the new
        // state. Returning false leaves the default click handling in place.
        if (preference == drawAreaOfEffectPreference) {
            boolean checked = drawAreaOfEffectPreference.isChecked();
            SonySettings.setAreaOfEffectDrawn(getActivity(), checked);
        } else
        if (preference == enableShadowPreference) {
            boolean checked = enableShadowPreference.isChecked();
            SonySettings.setShadowEnabled(getActivity(), checked);
        }
        return false;
    }
}
