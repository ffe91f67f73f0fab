/*
 * Personality settings screen that discards whatever preferences the base onCreate added and shows
 * the entries from the sony_personality XML instead.
 */
package com.zalvabex.sony.settings;

import android.os.Bundle;

import com.zalvabex.common.settings.BasePersonalityActivity;
import com.zalvabex.sony.R;

public class SonyPersonalityActivity extends BasePersonalityActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPreferenceScreen().removeAll();
        addPreferencesFromResource(R.xml.sony_personality);
    }
}
