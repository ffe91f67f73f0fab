/*
 * Carries a playback state value to the controller's onPositionChanged when the handler runs it.
 */
package com.sonyericsson.lockscreen.generic;

class PlaybackStateRunnable implements Runnable {

	final MusicCallback callback;

	private final int state;

	PlaybackStateRunnable(MusicCallback callback, int state) {
		this.callback = callback;
		this.state = state;
	}

	@Override
	public void run() {
		callback.connection.owner.onPositionChanged(state);
	}
}
