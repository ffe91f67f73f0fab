/*
 * Runnable that refreshes the clock display by calling updateTime on the receiver's clock.
 */
package com.sonyericsson.lockscreen.generic;

class ClockUpdateRunnable implements Runnable {

	final TimeChangeReceiver receiver;

	ClockUpdateRunnable(TimeChangeReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		receiver.clock.updateTime();
	}
}
