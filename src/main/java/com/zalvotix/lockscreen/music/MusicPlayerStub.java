/*
 * Receiving side of the IMusicPlayer binder interface: a concrete subclass implements the playback
 * methods, and onTransact maps transaction codes 1 to 5 onto play, pause, next, previous and
 * registerCallback. asInterface turns a binder into an IMusicPlayer, returning the object itself
 * when it lives in this process and a MusicPlayerProxy otherwise.
 */
package com.zalvotix.lockscreen.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MusicPlayerStub extends Binder implements IMusicPlayer {
    public MusicPlayerStub() {
        attachInterface(this, "com.zalvotix.lockscreen.music.IMusicPlayer");
    }

    public static IMusicPlayer asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.zalvotix.lockscreen.music.IMusicPlayer");
        // queryLocalInterface finds the object only when attachInterface registered it in this
        // process; otherwise calls must be marshalled through a proxy.
        if (iin == null || !(iin instanceof IMusicPlayer)) {
            return new MusicPlayerProxy(obj);
        }
        return (IMusicPlayer) iin;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each case first checks the interface token the caller wrote; a mismatch makes
        // enforceInterface throw before the method runs.
        switch (code) {
            case 1:
                data.enforceInterface("com.zalvotix.lockscreen.music.IMusicPlayer");
                play();
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.zalvotix.lockscreen.music.IMusicPlayer");
                pause();
                reply.writeNoException();
                return true;
            case 3:
                data.enforceInterface("com.zalvotix.lockscreen.music.IMusicPlayer");
                next();
                reply.writeNoException();
                return true;
            case 4:
                data.enforceInterface("com.zalvotix.lockscreen.music.IMusicPlayer");
                previous();
                reply.writeNoException();
                return true;
            case 5:
                data.enforceInterface("com.zalvotix.lockscreen.music.IMusicPlayer");
                // The callback arrives as a binder; a null binder yields a null callback through
                // asInterface.
                registerCallback(MusicStateCallbackStub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            // Answers the framework's descriptor query, with no interface token check.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.zalvotix.lockscreen.music.IMusicPlayer");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
