/*
 * Sets the left shortcut list's summary to the label of its current value; getEntry is read at run
 * time, and a value with no matching entry gives a null summary.
 */
package com.zalvabex.sony.settings;

/**
 * Copies the list's current entry label into the summary, read when run.
 */
class LeftShortcutSummaryUpdater implements Runnable {
    final SonyShortcutActivity activity;

    LeftShortcutSummaryUpdater(SonyShortcutActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.leftShortcutPreference.setSummary(activity.leftShortcutPreference.getEntry());
    }
}
