/*
 * Factory that passes the source type to SourceFactory and returns the note player it builds.
 */
package com.zalvabex.sony.sound;

import android.content.Context;

import app.tone.NotePlayer;

import com.zalvabex.sony.audio.SourceFactory;

public class NotePlayers {

    public static NotePlayer create(Context context, int sourceType) {
        return SourceFactory.createNoteSource(context, sourceType);
    }
}
