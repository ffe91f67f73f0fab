/*
 * Callback SimulatedClockReceiver invokes after advancing the simulated clock.
 */
package com.zalvotix.lockscreen.player;

public interface TickListener {
    void onTick();
}
