package com.zalvabex.sony.settings;

/**
 * Copies the list's current entry label into the summary, read when run.
 */
class ThirdShortcutSummaryUpdater implements Runnable {
    final SonyShortcutActivity activity;

    ThirdShortcutSummaryUpdater(SonyShortcutActivity sonyshortcutactivity)
    {
        activity = sonyshortcutactivity;
    }

    @Override
    public void run()
    {
        activity.musicControlPreference.setSummary(activity.musicControlPreference.getEntry());
    }
}
