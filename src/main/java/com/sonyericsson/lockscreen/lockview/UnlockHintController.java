/*
 * Decides whether to show the unlock hint from a persisted count of successful unlocks and a
 * threshold. incrementUnlockCount raises the stored count until it reaches the threshold.
 * updateHintVisibility shows the hint icon only while the hint setting is on and the count is
 * below the threshold.
 */
package com.sonyericsson.lockscreen.lockview;

import android.content.Context;
import android.view.View;

import com.zalvabex.sony.R;
import com.zalvabex.sony.settings.LockscreenSettings;

public class UnlockHintController {
    private final Context context;
    private final UnlockThreshold unlockThreshold;
    private final View hintIconView;
    private final View hintTextView;
    private final StateStore stateStore;

    public UnlockHintController(Context context, UnlockThreshold unlockThreshold,
            View hintIconView, View hintTextView, StateStore stateStore) {
        this.context = context;
        this.unlockThreshold = unlockThreshold;
        this.hintIconView = hintIconView;
        this.hintTextView = hintTextView;
        this.stateStore = stateStore;
    }

    private boolean shouldShowHint() {
        return LockscreenSettings.isUnlockHintEnabled(context)
                && stateStore.getInt("succ_unlocks_with_hint", 0) < unlockThreshold.getUnlockThreshold();
    }

    /**
     * Stops at the threshold: with threshold 3 the stored count goes 0, 1, 2, 3 and then stays at
     * 3.
     */
    public void incrementUnlockCount() {
        int unlockCount = stateStore.getInt("succ_unlocks_with_hint", 0);
        if (unlockCount < unlockThreshold.getUnlockThreshold()) {
            stateStore.putInt("succ_unlocks_with_hint", unlockCount + 1);
        }
    }

    public void updateHintVisibility() {
        // When the icon is hidden, the text view gets the hint string as its content description;
        // when the icon is shown, the description is cleared.
        if (shouldShowHint()) {
            hintIconView.setVisibility(View.VISIBLE);
            hintTextView.setContentDescription(null);
        } else {
            hintIconView.setVisibility(View.GONE);
            hintTextView.setContentDescription(context.getResources().
                    getString(R.string.lockscreen_unlock_hint));
        }
    }
}
