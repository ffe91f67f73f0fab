/*
 * Binder interface for remote playback control: play, pause, skip either way, and register a state
 * callback.
 */
package com.zalvotix.lockscreen.music;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMusicPlayer extends IInterface {
    void registerCallback(IMusicStateCallback callback) throws RemoteException;
    void next() throws RemoteException;
    void pause() throws RemoteException;
    void play() throws RemoteException;
    void previous() throws RemoteException;
}
