package com.zalvotix.lockscreen.music;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The player as another process sees it: each call writes what MusicPlayerStub.onTransact reads
 * and reads its reply.
 */
class MusicPlayerProxy implements IMusicPlayer {
    private final IBinder remote;

    MusicPlayerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void play() throws RemoteException {
        send(1, start());
    }

    @Override
    public void pause() throws RemoteException {
        send(2, start());
    }

    @Override
    public void next() throws RemoteException {
        send(3, start());
    }

    @Override
    public void previous() throws RemoteException {
        send(4, start());
    }

    @Override
    public void registerCallback(IMusicStateCallback callback) throws RemoteException {
        Parcel data = start();
        data.writeStrongBinder(callback == null ? null : callback.asBinder());
        send(5, data);
    }

    private Parcel start() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.zalvotix.lockscreen.music.IMusicPlayer");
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
