/*
 * Client side of the player's binder interface. Each method builds a Parcel with start, adds any
 * arguments, and passes it to send with a fixed code: play 1, pause 2, next 3, previous 4,
 * registerCallback 5. These codes and the argument order must match the receiving side's switch
 * exactly. MusicStateCallbackProxy reuses start and send.
 */
package com.zalvotix.lockscreen.music;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The player as another process sees it: each call writes what MusicPlayerStub.onTransact reads
 * and reads its reply.
 */
class MusicPlayerProxy implements IMusicPlayer {
    /**
     * This must match the token that the receiving side enforces, character for character, or
     * every call is rejected.
     */
    private static final String DESCRIPTOR = "com.zalvotix.lockscreen.music.IMusicPlayer";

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
        // Codes 1 to 4 carry no arguments, only the token.
        send(remote, 1, start(DESCRIPTOR));
    }

    @Override
    public void pause() throws RemoteException {
        send(remote, 2, start(DESCRIPTOR));
    }

    @Override
    public void next() throws RemoteException {
        send(remote, 3, start(DESCRIPTOR));
    }

    @Override
    public void previous() throws RemoteException {
        send(remote, 4, start(DESCRIPTOR));
    }

    @Override
    public void registerCallback(IMusicStateCallback callback) throws RemoteException {
        Parcel data = start(DESCRIPTOR);
        // A null callback is sent as a null binder, so the other side gets null.
        data.writeStrongBinder(callback == null ? null : callback.asBinder());
        send(remote, 5, data);
    }

    /** A call's data: the interface token first, as the stubs' enforceInterface checks it. */
    static Parcel start(String descriptor) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Sends a call, waits for the reply and rethrows an exception that the other side wrote. */
    static void send(IBinder remote, int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flag 0 makes the call synchronous: the calling thread blocks until the other process
            // replies.
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            // Both parcels are recycled here, so callers must not touch data after send returns or
            // throws.
            data.recycle();
        }
    }
}
