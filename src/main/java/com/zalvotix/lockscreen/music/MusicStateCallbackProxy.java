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
        Parcel data = start();
        if (bundle != null) {
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
        send(1, data);
    }

    @Override
    public void onPositionChanged(int position) throws RemoteException {
        Parcel data = start();
        data.writeInt(position);
        send(2, data);
    }

    private Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.zalvotix.lockscreen.music.IMusicStateCallback");
        return data;
    }

    private void send(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
