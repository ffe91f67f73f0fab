/*
 * Runnable that onHide posts with a 640 ms delay to free its layout's note player and tick pool,
 * each only if attach created it.
 */
package com.velnenor.lockscreen.blinds;

class ReleaseTask implements Runnable {
    final BlindsLayout blindsLayout;

    ReleaseTask(BlindsLayout layout) {
        blindsLayout = layout;
    }

    @Override
    public void run() {
        if (blindsLayout.noteSequencer != null) {
            blindsLayout.noteSequencer.release();
        }
        if (blindsLayout.tickPool != null) {
            blindsLayout.tickPool.release();
        }
    }
}
