/*
 * Settings screen for the left and right lockscreen shortcuts and music control, with an action
 * bar switch that turns shortcuts on or off and enables the three lists to match. Choosing type 2
 * on either side does not store it directly. It launches ShortcutSelectActivity with request code
 * 1 for left or 2 for right, and onActivityResult then saves type 2 together with a package/class
 * component string. Other choices are saved at once and their summaries refreshed through posted
 * runnables. For type 2 the summary shows the chosen app's label, looked up from the stored
 * component.
 */
package com.zalvabex.sony.settings;

import android.app.ActionBar;
import android.app.ActionBar.LayoutParams;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.zalvabex.common.settings.AdManager;
import com.zalvabex.common.settings.ShortcutSelectActivity;
import com.zalvabex.sony.R;

import java.util.List;

public class SonyShortcutActivity extends PreferenceActivity implements
		OnPreferenceChangeListener, OnCheckedChangeListener {

	ListPreference leftShortcutPreference;

	ListPreference rightShortcutPreference;
	ListPreference musicControlPreference;

	private AdManager adManager;

	/**
	 * Turns a stored "package/class" string into the label of the matching activity. It returns an
	 * empty string for empty input, for input without a slash, or when no activity matches. For
	 * example, "com.a/com.a.Main" becomes package com.a and class com.a.Main.
	 */
	private CharSequence getAppLabel(String component) {
		// The package manager is fetched on first use and kept in a field.
		if (packageManager == null) {
			packageManager = getPackageManager();
		}
		CharSequence result = "";
		if (TextUtils.isEmpty(component)) {

		} else {
			String comp[] = component.split("/");
			if (comp.length < 2) {

			} else {
				Intent intent = new Intent();
				ComponentName cn = new ComponentName(comp[0], comp[1]);
				intent.setComponent(cn);
				List<ResolveInfo> ris = packageManager.queryIntentActivities(
						intent, 0);
				// Uses the label of the first matching activity.
				result = ris.size() == 0 ? "" : ris.get(0).activityInfo
						.loadLabel(packageManager);
			}
		}
		return result;
	}

	private void showMusicControlWarning() {
		// The warning repeats until its OK button is pressed, because only ShortcutWarningListener
		// clears the first-entry flag.
		if (SonySettings.isFirstEnterShortcut(this)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.music_control_may_not_work);
			builder.setNeutralButton(R.string.ok, new ShortcutWarningListener(
					this));
			AlertDialog dialog = builder.create();
			dialog.show();
		}
	}

	private Switch shortcutSwitch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_main);
		addPreferencesFromResource(R.xml.sony_shortcut);
		// Must come before the switch gets its listener, because onCheckedChanged enables these
		// preferences.
		bindPreferences();
		shortcutSwitch = new Switch(this);
		// The listener is attached before setChecked, so a stored value of true fires
		// onCheckedChanged on open: it writes the value back and can show the music warning.
		shortcutSwitch.setOnCheckedChangeListener(this);
		shortcutSwitch.setChecked(SonySettings.isShortcutEnabled(this));
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		lp.rightMargin = this.getResources().getDimensionPixelSize(R.dimen.shortcut_config_switch_margin_right);
		ActionBar ab = getActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowCustomEnabled(true);
		// The switch sits at the right edge of the action bar, vertically centred, with a right
		// margin taken from resources.
		ab.setCustomView(shortcutSwitch, lp);
		adManager = AdManager.getAdManager(this);
		// The ad goes into AdLinearLayout from the config_main layout and is released in
		// onDestroy.
		adManager.initAd((LinearLayout) findViewById(R.id.AdLinearLayout));
	}

	private PackageManager packageManager;

	private void bindPreferences() {
		leftShortcutPreference = (ListPreference) findPreference("left_shortcut");
		rightShortcutPreference = (ListPreference) findPreference("right_shortcut");
		musicControlPreference = (ListPreference) findPreference("music_control");

		leftShortcutPreference.setOnPreferenceChangeListener(this);
		rightShortcutPreference.setOnPreferenceChangeListener(this);
		musicControlPreference.setOnPreferenceChangeListener(this);
	}

	@Override
	public void finish() {
		super.finish();
		// Every way of closing this screen, including the up button, slides it out to the right.
		overridePendingTransition(R.anim.empty, R.anim.push_right_out);
	}

	private Handler handler = new Handler();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is the left shortcut app picker started from onPreferenceChange.
		if (requestCode == 1) {
			// A cancelled pick stores nothing. Because the change listener returned false, the
			// list keeps its previous value.
			if (resultCode == RESULT_OK && data != null) {
				String app = data.getStringExtra("pkg_name");
				String cls = data.getStringExtra("clz_name");
				SonySettings.setLeftShortcutType(this, 2);
				// Stored as "package/class", the form getAppLabel splits on the slash.
				SonySettings.setLeftShortcutComponent(this,
						new StringBuilder(String.valueOf(app)).append("/").append(cls)
								.toString());
				// Set here because the change listener refused the value until an app was picked.
				leftShortcutPreference.setValue(String.valueOf(2));
				updateLeftSummary();
			}
		} else if(requestCode == 2 ){
			// Request code 2 does the same for the right shortcut.
			if(resultCode == RESULT_OK){
				String app = data.getStringExtra("pkg_name");
				String cls = data.getStringExtra("clz_name");
				SonySettings.setRightShortcutType(this, 2);
				SonySettings.setRightShortcutComponent(this, new StringBuilder(String.valueOf(app)).append("/").append(cls).toString());
				rightShortcutPreference.setValue(String.valueOf(2));
				updateRightSummary();
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		// Saves the switch state, then enables or disables all three lists from the stored value.
		SonySettings.setShortcutEnabled(this, isChecked);
		leftShortcutPreference.setEnabled(SonySettings.isShortcutEnabled(this));
		rightShortcutPreference.setEnabled(SonySettings.isShortcutEnabled(this));
		musicControlPreference.setEnabled(SonySettings.isShortcutEnabled(this));
		// The warning is checked only when shortcuts are turned on.
		if(isChecked){
			showMusicControlWarning();
		}
	}

	@Override
	protected void onDestroy() {
		// The ad is released before the activity's own teardown.
		adManager.finalizeAd();
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The home (up) button closes this screen; the event is still passed on to super.
		case android.R.id.home:
			finish();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		boolean retVal = true;
		if (preference == leftShortcutPreference) {
			int value = Integer.parseInt((String) newValue);
			// Type 2 means "choose an app". Returning false keeps the list's old value until
			// onActivityResult stores the pick.
			if (value == 2) {
				startActivityForResult(new Intent(this,
						ShortcutSelectActivity.class), 1);
				retVal = false;
			} else {
				SonySettings.setLeftShortcutType(this, value);
				// Posted because the list's value is updated only after this listener returns
				// true.
				handler.post(new LeftShortcutSummaryUpdater(this));
			}
		} else if (preference == rightShortcutPreference) {
			int value = Integer.parseInt((String) newValue);
			if (value == 2) {
				startActivityForResult(new Intent(this,
						ShortcutSelectActivity.class), 2);
				retVal = false;
			} else {
				SonySettings.setRightShortcutType(this, value);
				handler.post(new RightShortcutSummaryUpdater(this));
			}
		} else if (preference == musicControlPreference) {
			int value = Integer.parseInt((String) newValue);
			// Music control needs no extra step, so it is stored at once and its summary refreshed
			// after the value is applied.
			SonySettings.setMusicControl(this, value);
			handler.post(new MusicControlSummaryUpdater(this));
		}
		return retVal;
	}

	@Override
	protected void onResume() {
		// Refreshes enabled states and summaries from the stored settings each time the screen
		// returns, before super.onResume.
		refreshPreferences();
		super.onResume();
	}

	private void refreshPreferences() {
		leftShortcutPreference.setEnabled(SonySettings.isShortcutEnabled(this));
		rightShortcutPreference.setEnabled(SonySettings.isShortcutEnabled(this));
		musicControlPreference.setEnabled(SonySettings.isShortcutEnabled(this));
		updateLeftSummary();
		updateRightSummary();
		musicControlPreference.setSummary(musicControlPreference.getEntry());
	}

	private void updateLeftSummary() {
		// For type 2 the summary is the shortcut_type_app string, a space and the app label. If
		// the component cannot be resolved, the label is empty and the summary ends with the
		// space.
		if (SonySettings.getLeftShortcutType(this) != 2) {
			leftShortcutPreference.setSummary(leftShortcutPreference.getEntry());
		} else {
			leftShortcutPreference
					.setSummary(new StringBuilder(
							getResources().getString(
									R.string.shortcut_type_app))
							.append(" ")
							.append(getAppLabel(SonySettings
									.getLeftShortcutComponent(this))).toString());
		}
	}

	private void updateRightSummary() {
		if (SonySettings.getRightShortcutType(this) != 2) {
			rightShortcutPreference.setSummary(rightShortcutPreference.getEntry());
		} else {
			rightShortcutPreference.setSummary(new StringBuilder(getResources().getString(R.string.shortcut_type_app)).append(" ").append(getAppLabel(SonySettings.getRightShortcutComponent(this))).toString());
		}
	}

}
