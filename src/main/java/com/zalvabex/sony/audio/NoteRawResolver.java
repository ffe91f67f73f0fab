/*
 * Finds the raw resource ID of one note sample by building the name
 * <package>:raw/<instrument>_note_<n> and passing it to Resources.getIdentifier, which returns 0
 * when no such resource exists.
 */
package com.zalvabex.sony.audio;

import android.content.Context;

import app.tone.resolver.NoteResourceResolver;

import java.util.Locale;

/**
 * MIDI note raw resource ID resolver.
 * 
 */
public class NoteRawResolver implements NoteResourceResolver {

    @Override
    public int resolveNoteResourceId(Context context, String instrumentName, int note) {
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(context.getPackageName()).append(":raw/");
        nameBuilder.append(instrumentName.replace(' ', '_').toLowerCase(Locale.ENGLISH));
        nameBuilder.append("_note").append('_').append(note);
        String name = nameBuilder.toString();
        // The type and package are both inside the fully qualified name, so the other two
        // arguments are null.
        return context.getResources().getIdentifier(name, null, null);
    }
}
