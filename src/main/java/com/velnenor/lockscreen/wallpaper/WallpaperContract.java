package com.velnenor.lockscreen.wallpaper;

import android.net.Uri;

/**
 * Defines constants used to access the wallpaper provider.
 *
 */
public interface WallpaperContract {
    /** Content URI for the wallpaper image provider */
    public static final Uri uri = new Uri.Builder().scheme("content")
            .authority("com.sonyericsson.lockscreen.uxpnxtjb.wallpaperprovider").path("wallpaper").build();
}
