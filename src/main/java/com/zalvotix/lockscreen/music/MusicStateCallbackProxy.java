/*
 * Callback side of the binder link, used in the player's process to report state changes. Each
 * call builds its parcel with MusicPlayerProxy.start and MusicPlayerProxy.send, so it is
 * synchronous and the player's thread waits for the reply. Code 1 is onStateChanged and code 2 is
 * onPositionChanged.
 */
package com.zalvotix.lockscreen.music;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The callback as the player's process sees it: each call writes what
 * MusicStateCallbackStub.onTransact reads and reads its reply.
 */
class MusicStateCallbackProxy implements IMusicStateCallback {
    private final IBinder remote;

    MusicStateCallbackProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onStateChanged(Bundle bundle) throws RemoteException {
        Parcel data = MusicPlayerProxy.start("com.zalvotix.lockscreen.music.IMusicStateCallback");
        if (bundle != null) {
            // The 1 or 0 flag tells the reader whether a Bundle follows, so the reader must read
            // the int before the bundle.
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        MusicPlayerProxy.send(remote, 1, data);
    }

    @Override
    public void onPositionChanged(int position) throws RemoteException {
        Parcel data = MusicPlayerProxy.start("com.zalvotix.lockscreen.music.IMusicStateCallback");
        data.writeInt(position);
        MusicPlayerProxy.send(remote, 2, data);
    }
}
