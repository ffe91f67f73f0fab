/*
 * Reads the quick launch action from a secure system setting under a fixed key, querying through
 * the context's content resolver on every call; the result is null if the setting is absent.
 */
package com.sonyericsson.lockscreen;

import android.content.Context;
import android.provider.Settings;

public class SecureQuickLaunchSource implements QuickLaunchSource {
    private Context context;

    public SecureQuickLaunchSource(Context context) {
        this.context = context;
    }

    @Override
    public String getQuickLaunchAction() {
        return Settings.Secure.getString(context.getContentResolver(),
                "com.velnenor.camera.quick_launch");
    }
}
