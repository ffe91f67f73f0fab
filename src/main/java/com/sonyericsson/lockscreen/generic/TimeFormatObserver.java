/*
 * Watches a setting and, on each change, picks the clock pattern from the 12/24-hour setting and
 * redraws the clock.
 */
package com.sonyericsson.lockscreen.generic;

import android.database.ContentObserver;
import android.os.Handler;
import android.text.format.DateFormat;

/**
 * Class responsible for observing time format changes.
 */
class TimeFormatObserver extends ContentObserver {

    final ClockController clock;

	public TimeFormatObserver(ClockController owner) {
        // A no-argument Handler uses the Looper of the thread that creates the observer.
        super(new Handler());
        clock = owner;
    }

	@Override
	public void onChange(boolean selfChange) {
        // updateTime shows the AM/PM indicator only when this pattern is exactly "hh:mm".
        clock.format = DateFormat.is24HourFormat(clock.context) ?
        	"kk:mm" : "hh:mm";
        clock.updateTime();
	}
}
