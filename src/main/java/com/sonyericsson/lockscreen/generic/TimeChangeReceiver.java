/*
 * Keeps a ClockController current. A time-zone intent swaps in a calendar for the zone named in
 * its "time-zone" extra. Every intent it receives then posts a ClockUpdateRunnable to the clock's
 * handler.
 */
package com.sonyericsson.lockscreen.generic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Refreshes the clock on each time intent. A new time zone gets a calendar of its own, since
 * updateTime() only resets the calendar's time.
 */
class TimeChangeReceiver extends BroadcastReceiver {
	final ClockController clock;

	TimeChangeReceiver(ClockController clock) {
		this.clock = clock;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
			clock.calendar = Calendar.getInstance(TimeZone.getTimeZone(intent.getStringExtra("time-zone")));
		}
		// The update runs on the handler's thread, after the calendar swap above, so a zone change
		// is drawn in the new zone.
		clock.handler.post(new ClockUpdateRunnable(this));
	}
}
