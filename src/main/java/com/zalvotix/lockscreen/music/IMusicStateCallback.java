/*
 * Binder interface through which a player pushes its state as a Bundle and its position as an int.
 */
package com.zalvotix.lockscreen.music;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMusicStateCallback extends IInterface {
    void onPositionChanged(int position) throws RemoteException;
    void onStateChanged(Bundle bundle) throws RemoteException;
}
