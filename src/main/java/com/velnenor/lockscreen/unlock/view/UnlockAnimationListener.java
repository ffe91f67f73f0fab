package com.velnenor.lockscreen.unlock.view;

import android.animation.Animator;
import android.util.Log;

/**
 * Notifies the unlock listener when the unlock animation has ended.
 */
class UnlockAnimationListener implements Animator.AnimatorListener {
    /** The view that is animating. */
    final UnlockingRelativeLayout owner;

    /**
     * Constructor for one time use with given UnlockingRelativeLayout.
     *
     * @param lockScreenView LockScreenView
     */
    UnlockAnimationListener(UnlockingRelativeLayout lockScreenView) {
        this.owner = lockScreenView;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled fade still reaches here, since Animator calls onAnimationEnd after
        // onAnimationCancel.
        if (owner.unlockListener != null) {
            owner.unlockListener.onExit();
        } else {
            // A missing listener is only logged, so the view stays faded out with no exit.
            Log.e("XperiaLockscreen", "Listener for unlocking not set in UnlockingRelativeLayout");
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
