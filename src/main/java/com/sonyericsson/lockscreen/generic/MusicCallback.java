/*
 * Receives the music player's callbacks and posts each one to the controller's handler, wrapped in
 * a runnable. The controller's methods therefore run on that handler's thread, not on the thread
 * that delivered the callback.
 */
package com.sonyericsson.lockscreen.generic;

import android.os.Bundle;

import com.zalvotix.lockscreen.music.MusicStateCallbackStub;

class MusicCallback  extends MusicStateCallbackStub {

	final MusicServiceConnection connection;

	MusicCallback(MusicServiceConnection connection) {
		this.connection = connection;
	}

	@Override
	public void onPositionChanged(final int state ) {
		connection.owner.handler.post(new PlaybackStateRunnable(this, state));

	}
	
	@Override
	public void onStateChanged(final Bundle b){
		connection.owner.handler.post(new MetadataRunnable(this, b));
	}
}
