package com.sonyericsson.lockscreen.generic;

/**
 * Refreshes the clock that belongs to its TimeChangeReceiver.
 */
class ClockUpdateRunnable implements Runnable {

	final TimeChangeReceiver outer;

	ClockUpdateRunnable(TimeChangeReceiver outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.clock.updateTime();
	}
}
