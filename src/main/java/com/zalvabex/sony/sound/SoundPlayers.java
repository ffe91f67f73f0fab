/*
 * Factory that returns SourceFactory's preview source for a source type, typed as a
 * SoundController.
 */
package com.zalvabex.sony.sound;

import android.content.Context;

import app.sound.SoundController;

import com.zalvabex.sony.audio.SourceFactory;

public class SoundPlayers {

    public static SoundController create(Context context, int sourceType) {
        return SourceFactory.createPreviewSource(context, sourceType);
    }
}
