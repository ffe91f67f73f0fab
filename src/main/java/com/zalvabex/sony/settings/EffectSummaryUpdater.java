/*
 * Runnable posted after a lockscreen effect change that copies the list's selected entry into its
 * summary.
 */
package com.zalvabex.sony.settings;

class EffectSummaryUpdater implements Runnable {
    final MainActivity activity;

    EffectSummaryUpdater(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.effectPreference.setSummary(activity.effectPreference.getEntry());
    }
}
