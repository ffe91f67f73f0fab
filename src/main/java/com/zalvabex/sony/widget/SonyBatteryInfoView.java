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
    private boolean attached = false;

    public SonyBatteryInfoView(Context context) {
        super(context);
    }

    public SonyBatteryInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SonyBatteryInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Status and level are stored first so that shouldShowNow() judges the new reading.
     */
    final void updateBattery(int i, int j) {
        if(shouldRefresh(i, j)) {
            status = i;
            level = j;
            boolean flag = isChargingStatus(i);
            setBatteryState(shouldShowNow(), flag, j);
        }
    }

    private void updateView(boolean show, int level, boolean isCharging) {
        if(!show) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            int id;
            if(isCharging) {
                id = R.drawable.semc_lockscreen_charging;
            } else {
                id = R.drawable.semc_lockscreen_low_battery;
            }
            setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
            // Level is shown as sent: 15 appears as "15%".
            setText(level + "%");
        }
    }

    private boolean isChargingStatus(int i) {
        // A full battery still counts as charging, so it keeps the charging icon.
        return i == BatteryManager.BATTERY_STATUS_CHARGING || i == BatteryManager.BATTERY_STATUS_FULL;
    }

    private boolean isLowLevel(int i) {
        // Strictly below 20: level 19 counts as low, 20 does not.
        return i < 20;
    }

    private boolean shouldRefresh(int i, int j) {
        boolean show = shouldShow(i, j);
        if (show == shouldShow(status, level) && show && status == i && level != j) {
        }
        // Every update is applied; the check above does not change the result
        return true;
    }

    private boolean shouldShow(int i, int j) {
        return isChargingStatus(i) || isLowLevel(j);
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
        // Registers only when battery info was enabled at inflate time. The sticky battery
        // broadcast delivers the current state right away.
        if (attached) {
            IntentFilter intentfilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            receiver = new BatteryStatusReceiver(this);
            getContext().registerReceiver(receiver, intentfilter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Uses the same flag as on attach, which only onFinishInflate sets, so unregistering
        // matches the earlier registration.
        if (attached) {
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attached = CommonSettings.isBatteryInfoEnabled(getContext());
        if (attached) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }
}
