/*
 * Passes battery broadcasts on to the owning SonyBatteryInfoView: it logs each intent, reads the
 * status and level extras and hands them to updateBattery.
 */
package com.zalvabex.sony.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvabex.common.Logger;

class BatteryStatusReceiver extends BroadcastReceiver {
    final SonyBatteryInfoView infoView;

    BatteryStatusReceiver(SonyBatteryInfoView view)
    {
        infoView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Logger.log(SonyBatteryInfoView.TAG, (new StringBuilder()).append("onReceive: ").append(intent).toString());
        // Missing extras give status 1 and level 0. Level 0 counts as low, so the view would then
        // be shown.
        int status = intent.getIntExtra("status", 1);
        int level = intent.getIntExtra("level", 0);
        infoView.updateBattery(status, level);
    }
}
