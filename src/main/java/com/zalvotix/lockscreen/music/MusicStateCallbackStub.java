/*
 * Receiving side of the IMusicStateCallback binder interface: a subclass implements onStateChanged
 * and onPositionChanged, and onTransact unpacks code 1 into a Bundle and code 2 into an int
 * position. asInterface returns the in-process object when available and a MusicStateCallbackProxy
 * otherwise, which is how MusicPlayerStub turns a registered callback binder into something it can
 * call.
 */
package com.zalvotix.lockscreen.music;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MusicStateCallbackStub extends Binder implements IMusicStateCallback {
    public MusicStateCallbackStub() {
        attachInterface(this, "com.zalvotix.lockscreen.music.IMusicStateCallback");
    }

    public static IMusicStateCallback asInterface(IBinder obj) {
        if (obj == null) {
            return null;
        }
        IInterface iin = obj.queryLocalInterface("com.zalvotix.lockscreen.music.IMusicStateCallback");
        if (iin == null || !(iin instanceof IMusicStateCallback)) {
            return new MusicStateCallbackProxy(obj);
        }
        return (IMusicStateCallback) iin;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        Bundle state;
        switch (code) {
            case 1:
                data.enforceInterface("com.zalvotix.lockscreen.music.IMusicStateCallback");
                // The sender writes an int flag before the Bundle: zero means none follows, so
                // onStateChanged receives null.
                if (data.readInt() != 0) {
                    state = Bundle.CREATOR.createFromParcel(data);
                } else {
                    state = null;
                }
                onStateChanged(state);
                reply.writeNoException();
                return true;
            case 2:
                data.enforceInterface("com.zalvotix.lockscreen.music.IMusicStateCallback");
                // The position is a single int with no presence flag.
                onPositionChanged(data.readInt());
                reply.writeNoException();
                return true;
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString("com.zalvotix.lockscreen.music.IMusicStateCallback");
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
