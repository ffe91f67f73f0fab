/*
 * A Handler tied to the creating thread's looper that keeps its blinds layout.
 */
package com.velnenor.lockscreen.blinds;

import android.os.Handler;

class BlindsHandler extends Handler {
    final BlindsLayout blindsLayout;

    BlindsHandler(BlindsLayout layout) {
        super();
        blindsLayout = layout;
    }
}
