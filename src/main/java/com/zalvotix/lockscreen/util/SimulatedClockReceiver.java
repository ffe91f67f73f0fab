/*
 * Handles simulated clock broadcasts: each one carrying extras adds its time increment to the
 * owning clock and then notifies the tick listener.
 */
package com.zalvotix.lockscreen.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalvotix.lockscreen.player.TickListener;

class SimulatedClockReceiver extends BroadcastReceiver {
    private final TickListener listener;
    final SimulatedClock owner;

    SimulatedClockReceiver(SimulatedClock owner, TickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (listener == null) return;
        if (intent == null) return;
        final Bundle extras = intent.getExtras();

        if (extras==null) {
            return;
        }
        // A missing increment extra reads as 0 through getInt, so the listener still ticks with
        // the time unchanged.
        SimulatedClock.addElapsed(owner, extras.getInt("com.zalvabex.sony.intent.extra.SIMULATED_TIME_INCREMENT"));

        listener.onTick();

        // The completed flag ends the simulation by unregistering this receiver from the clock's
        // application context, so no further broadcasts reach it.
        if (extras.getBoolean("com.zalvabex.sony.intent.extra.SIMULATED_TIME_INCREMENT_COMPLETED")) {
            owner.context.unregisterReceiver(this);
        }
    }
}
