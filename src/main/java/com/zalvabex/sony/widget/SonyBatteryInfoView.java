/*
 * A text view that shows the battery level with an icon, but only while charging or below 20
 * percent. onFinishInflate reads whether battery info is enabled; if it is, attaching registers a
 * receiver for battery broadcasts and detaching unregisters it. Each broadcast goes through
 * updateBattery, which stores the new status and level and then redraws from the stored values.
 */
package com.zalvabex.sony.widget;

import android.content.Context;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalvabex.common.LogTagSource;
import com.zalvabex.common.settings.CommonSettings;
import com.zalvabex.sony.R;

public class SonyBatteryInfoView extends TextView {
    static final String TAG = LogTagSource.class.getSimpleName();
    private BatteryStatusReceiver receiver;
    private int level;
    private int status;
    /**
     * Set only in onFinishInflate, so a view built in code without inflation keeps it false and
     * never registers a receiver.
     */
    private boolean batteryInfoEnabled = false;

    public SonyBatteryInfoView(Context context) {
        super(context);
    }

    public SonyBatteryInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SonyBatteryInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    final void updateBattery(int newStatus, int newLevel) {
        if(shouldRefresh(newStatus, newLevel)) {
            // The fields are stored first because shouldShowNow reads them rather than the
            // arguments.
            status = newStatus;
            level = newLevel;
            boolean charging = isChargingStatus(newStatus);
            setBatteryState(shouldShowNow(), charging, newLevel);
        }
    }

    private void updateView(boolean show, int level, boolean isCharging) {
        if(!show) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            int id;
            // A full battery also counts as charging, so it shows the charging icon. Otherwise the
            // view is shown only because the level is low.
            if(isCharging) {
                id = R.drawable.semc_lockscreen_charging;
            } else {
                id = R.drawable.semc_lockscreen_low_battery;
            }
            setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
            setText(level + "%");
        }
    }

    private boolean isChargingStatus(int status) {
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    private boolean isLowLevel(int level) {
        // Level 19 counts as low, while 20 does not.
        return level < 20;
    }

    private boolean shouldRefresh(int newStatus, int newLevel) {
        boolean show = shouldShow(newStatus, newLevel);
        if (show == shouldShow(status, level) && show && status == newStatus && level != newLevel) {
        }
        // Every update is applied; the check above does not change the result
        return true;
    }

    private boolean shouldShow(int status, int level) {
        // For example, discharging at 50 gives false and the view is hidden, while discharging at
        // 15 or charging at any level gives true.
        return isChargingStatus(status) || isLowLevel(level);
    }

    public void setBatteryState(boolean visible, boolean isCharging, int level) {
        updateView(visible, level, isCharging);
    }

    public boolean shouldShowNow() {
        return shouldShow(status, level);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (batteryInfoEnabled) {
            // BATTERY_CHANGED is a sticky broadcast, so the current battery state is delivered
            // soon after registering.
            IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            receiver = new BatteryStatusReceiver(this);
            getContext().registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (batteryInfoEnabled) {
            // Checks the same flag used at registration, so a receiver is unregistered only when
            // one was registered on attach.
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Reading the flag here makes it available before onAttachedToWindow decides whether to
        // register.
        batteryInfoEnabled = CommonSettings.isBatteryInfoEnabled(getContext());
        if (batteryInfoEnabled) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
