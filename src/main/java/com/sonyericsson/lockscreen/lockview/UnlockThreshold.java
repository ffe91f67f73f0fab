/*
 * Supplies how many counted unlocks end the showing of the unlock hint.
 */
package com.sonyericsson.lockscreen.lockview;

public interface UnlockThreshold {
    int getUnlockThreshold();
}
