/*
 * System UI settings screen that discards whatever preferences the base onCreate added and shows
 * the sony_systemui XML entries instead.
 */
package com.zalvabex.sony.settings;

import android.os.Bundle;

import com.zalvabex.common.settings.BaseSystemUIActivity;
import com.zalvabex.sony.R;

public class SonySystemUIActivity extends BaseSystemUIActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getPreferenceScreen().removeAll();
		addPreferencesFromResource(R.xml.sony_systemui);
	}
}
