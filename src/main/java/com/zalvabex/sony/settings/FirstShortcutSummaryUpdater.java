package com.zalvabex.sony.settings;

/**
 * Copies the list's current entry label into the summary, read when run.
 */
class FirstShortcutSummaryUpdater implements Runnable {
    final SonyShortcutActivity activity;

    FirstShortcutSummaryUpdater(SonyShortcutActivity sonyshortcutactivity)
    {
        activity = sonyshortcutactivity;
    }

    @Override
    public void run()
    {
        activity.leftShortcutPreference.setSummary(activity.leftShortcutPreference.getEntry());
    }
}
