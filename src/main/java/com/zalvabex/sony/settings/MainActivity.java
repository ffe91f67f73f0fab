/*
 * Main settings screen that replaces the base activity's preferences with this app's own. Its
 * lockscreen effect list decides whether the sound effect and blinds entries are shown: only
 * effect 0 shows them. Changes to effect and sound effect are written through SonySettings. Clicks
 * on sound effect or blinds open their own fragment-hosting screens, and turning the shortcut
 * option on shows a one-time music control warning. Everything else is passed to the base class.
 */
package com.zalvabex.sony.settings;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

import com.zalvabex.common.preference.SilentSwitchPreference;
import com.zalvabex.sony.R;

/**
 * Main configuration activity.
 * 
 */
public class MainActivity extends com.zalvabex.common.settings.BaseMainActivity {

    @Override
    protected String getLicenseKey() {
        return "REPLACE_WITH_LICENSE_PUBLIC_KEY";
    }

    @Override
    protected String getAdsFreeProductId() {
        // Gives the package name followed by .ads_free, for example <package>.ads_free.
        return new StringBuilder(String.valueOf(getPackageName()))
                .append(".ads_free").toString();
    }

    @Override
    protected String getAppKey() {
        return getPackageName();
    }

    private SilentSwitchPreference soundEffectPreference;

    private Preference blindsPreference;

    private PreferenceCategory genericCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing first drops whatever the base onCreate added, so only the sony_config entries
        // appear on screen.
        getPreferenceScreen().removeAll();
        addPreferencesFromResource(R.xml.sony_config);
        // Must run after the XML is loaded, because it finds preferences by the keys
        // generic_settings, lockscreen_effect, sound_effect and blinds.
        initPreferences();
    }

    private void initPreferences() {
        genericCategory = (PreferenceCategory) findPreference("generic_settings");
        // effectPreference is package-private so EffectSummaryUpdater can read and set its
        // summary.
        effectPreference = (ListPreference) genericCategory.findPreference("lockscreen_effect");
        effectPreference.setOnPreferenceChangeListener(this);

        soundEffectPreference = (SilentSwitchPreference) genericCategory
                .findPreference("sound_effect");
        soundEffectPreference.setOnPreferenceChangeListener(this);

        // No change listener here; taps on blinds are handled in onPreferenceTreeClick.
        blindsPreference = genericCategory.findPreference("blinds");

        // Any effect other than 0 hides the sound effect and blinds entries. With no stored value
        // the effect defaults to 1, so on first run both start hidden.
        if (SonySettings.getLockscreenEffect(this) != 0) {
            genericCategory.removePreference(soundEffectPreference);
            genericCategory.removePreference(blindsPreference);
        }
    }

    private void showMusicControlWarning() {
        // The warning repeats on each call until its OK button is pressed, because only that
        // button's listener clears the first-entry flag.
        if (SonySettings.isFirstEnterShortcut(this)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage(R.string.music_control_may_not_work);
            alert.setNeutralButton(R.string.ok, new MusicWarningListener(this));
            AlertDialog dialog = alert.create();
            dialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brings the widgets back in line with the stored settings each time the screen returns to
        // the front.
        effectPreference.setValue(String.valueOf(SonySettings.getLockscreenEffect(this)));
        effectPreference.setSummary(effectPreference.getEntry());
        soundEffectPreference.setChecked(SonySettings.isSoundEffectEnabled(this));
    }

    /**
     * A no-argument Handler posts to the looper of the thread that constructs the activity.
     */
    private Handler handler = new Handler();

    ListPreference effectPreference;

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true lets the preference keep newValue as well; the values are also written
        // separately to the config file through SonySettings.
        boolean retVal = true;
        if (preference == effectPreference) {
            // List preference values arrive as strings, so the effect number is parsed before it
            // is stored.
            int value = Integer.parseInt((String) newValue);
            SonySettings.setLockscreenEffect(this, value);
            // Applies the same rule as initPreferences: only effect 0 shows the sound effect and
            // blinds entries.
            if (value != 0) {
                genericCategory.removePreference(soundEffectPreference);
                genericCategory.removePreference(blindsPreference);
            } else {
                genericCategory.addPreference(soundEffectPreference);
                genericCategory.addPreference(blindsPreference);
            }
            // Posted rather than done here because the list still holds its old value while the
            // listener runs; by the time the runnable runs, getEntry reflects the new choice.
            handler.post(new EffectSummaryUpdater(this));
        } else if (preference == soundEffectPreference) {
            SonySettings.setSoundEffectEnabled(this, (Boolean) newValue);
        } else {
            // shortcutPreference comes from the base class; the warning is checked only when the
            // option is turned on, and the base class still handles the change.
            if (preference == shortcutPreference && (Boolean) newValue) {
                showMusicControlWarning();
            }
            retVal = super.onPreferenceChange(preference, newValue);
        }
        return retVal;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean retVal = true;
        if (preference == shortcutPreference) {
            // The shortcut preference opens the Sony shortcut screen instead of the base class's
            // handling.
            startSettingsActivity(new Intent(this, SonyShortcutActivity.class));
        } else {
            retVal = super.onPreferenceClick(preference);
        }
        return retVal;
    }

    @Override
    @Deprecated
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        boolean retVal = true;
        // Sound effect and blinds each open a fragment-hosting activity, naming the fragment class
        // in the extra_fragment extra, and slide in from the right. Returning true marks the click
        // as handled.
        if (preference == soundEffectPreference) {
            Intent intent = new Intent(this, SettingsActivitys.SoundEffectSettingsActivity.class);
            intent.putExtra(
                    "extra_fragment",
                    com.zalvabex.sony.settings.preferences.SoundEffectSettingsFragment.class
                            .getName());
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.empty);
        } else if (preference == blindsPreference) {
            Intent intent = new Intent(this, SettingsActivitys.BlindsSettingsActivity.class);
            intent.putExtra("extra_fragment",
                    com.zalvabex.sony.settings.preferences.BlindsSettingsFragment.class
                            .getName());
            startActivity(intent);
            overridePendingTransition(R.anim.push_right_in, R.anim.empty);
        } else {
            retVal = super.onPreferenceTreeClick(preferenceScreen, preference);
        }
        return retVal;
    }

}
