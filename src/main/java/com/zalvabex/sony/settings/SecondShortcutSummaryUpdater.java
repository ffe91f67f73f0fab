package com.zalvabex.sony.settings;

/**
 * Copies the list's current entry label into the summary, read when run.
 */
class SecondShortcutSummaryUpdater implements Runnable {
    final SonyShortcutActivity activity;

    SecondShortcutSummaryUpdater(SonyShortcutActivity sonyshortcutactivity)
    {
        activity = sonyshortcutactivity;
    }

    @Override
    public void run()
    {
        activity.rightShortcutPreference.setSummary(activity.rightShortcutPreference.getEntry());
    }
}
