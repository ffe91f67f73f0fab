/*
 * Telephony service-state listener bound to a lock screen view; setupView subscribes it, onDestroy
 * unsubscribes it, and callbacks change nothing.
 */
package com.sonyericsson.lockscreen.lockview;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;

class ServiceStateListener extends PhoneStateListener {

	final LockScreenView view;

	ServiceStateListener(LockScreenView view) {
		this.view = view;
	}

	@Override
	public void onServiceStateChanged(ServiceState serviceState) {

	}
}
