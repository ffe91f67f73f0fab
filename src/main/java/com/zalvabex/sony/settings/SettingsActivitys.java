package com.zalvabex.sony.settings;

import com.zalvabex.common.settings.FragmentHostActivity;

/**
 * Holder for empty FragmentHostActivity subclasses, giving each settings screen its own activity
 * class.
 */
public class SettingsActivitys {

/**
 * Activity for Sound Effect settings.
 */
public static final class SoundEffectSettingsActivity extends FragmentHostActivity {

}

/**
 * Activity for Blinds settings.
 */
public static final class BlindsSettingsActivity extends FragmentHostActivity {

}

}
