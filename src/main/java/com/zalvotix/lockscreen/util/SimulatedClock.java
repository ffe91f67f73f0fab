/*
 * Clock whose time starts at zero and advances only when its broadcast receiver adds increments.
 * The constructor registers a SimulatedClockReceiver on the application context for the simulated
 * clock action, passing the tick listener along.
 */
package com.zalvotix.lockscreen.util;

import android.content.Context;
import android.content.IntentFilter;

import com.zalvotix.lockscreen.player.TickListener;

public class SimulatedClock implements Clock {
    final Context context;
    private long simulatedTime;

    public SimulatedClock(Context context, TickListener listener) {
        this.context = context.getApplicationContext();
        SimulatedClockReceiver receiver = new SimulatedClockReceiver(this, listener);
        IntentFilter intentFilter = new IntentFilter("com.zalvabex.sony.intent.action.SIMULATED_CLOCK");
        this.context.registerReceiver(receiver, intentFilter);
    }

    @Override
    public long currentTime() {
        return this.simulatedTime;
    }

    /**
     * Static helper the receiver calls to add an increment and get the new total.
     */
    static long addElapsed(SimulatedClock clock, long elapsed) {
        clock.simulatedTime += elapsed;
        return clock.simulatedTime;
    }
}
