/*
 * Runnable that enableBlinds posts to rebuild its layout's snapshot, ending the wait for a fresh
 * cache.
 */
package com.velnenor.lockscreen.blinds;

class RedrawTask implements Runnable {
    final BlindsLayout blindsLayout;

    RedrawTask(BlindsLayout layout) {
        blindsLayout = layout;
    }

    @Override
    public void run() {
        blindsLayout.updateDrawingCache();
    }
}
