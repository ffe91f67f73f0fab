/*
 * Completes the bind that the controller starts. On connect, it stores the player interface in the
 * controller's remoteService and registers a MusicCallback. On disconnect, it clears remoteService
 * so that onClick skips player calls.
 */
package com.sonyericsson.lockscreen.generic;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.zalvotix.lockscreen.music.MusicPlayerStub;

class MusicServiceConnection implements ServiceConnection {

	final MusicControlsController owner;

	MusicServiceConnection(MusicControlsController owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName classname, IBinder obj) {
		// A null binder leaves remoteService at its previous value.
		if ( obj != null ) {
			
			owner.remoteService = MusicPlayerStub.asInterface(obj);
			
			if ( owner.remoteService == null ) {
				return;
			}
			
			try {
				// If registration fails, only the stack trace is printed; buttons still reach the
				// player, but no state updates arrive.
				owner.remoteService.registerCallback(new MusicCallback(this));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName classname) {
		if ( owner.remoteService != null ) {
			owner.remoteService = null;
		}
	}

}
