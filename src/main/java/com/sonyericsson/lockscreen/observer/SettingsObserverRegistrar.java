/*
 * Registers a content observer on the wallpaper contract's URI with descendant notification, so
 * changes under its sub-URIs also reach the observer.
 */
package com.sonyericsson.lockscreen.observer;

import android.content.ContentResolver;
import android.database.ContentObserver;

import com.velnenor.lockscreen.wallpaper.WallpaperContract;

public class SettingsObserverRegistrar {
    public static void registerWallpaperObserver(ContentResolver resolver,
            ContentObserver observer) {
        resolver.registerContentObserver(WallpaperContract.uri, true /* notifyForDescendants */,
                observer);
    }
}
