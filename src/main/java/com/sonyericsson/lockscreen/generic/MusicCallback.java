package com.sonyericsson.lockscreen.generic;

import android.os.Bundle;

import com.zalvotix.lockscreen.music.MusicStateCallbackStub;

/**
 * Service callbacks are posted to the controller's handler, so the controller processes them on
 * the thread that created it.
 */
class MusicCallback  extends MusicStateCallbackStub {

	final MusicServiceConnection connection;

	MusicCallback(MusicServiceConnection connection) {
		this.connection = connection;
	}

	@Override
	public void onPositionChanged(final int position ) {
		connection.owner.handler.post(new PlaybackStateRunnable(MusicCallback.this, position));

	}
	
	@Override
	public void onStateChanged(final Bundle b){
		connection.owner.handler.post(new MetadataRunnable(MusicCallback.this, b));
	}
}
