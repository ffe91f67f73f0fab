/*
 * Builds the asset path of one note sample: spaces become underscores and letters are lowercased,
 * so "Grand Piano" with note 60 gives notes/grand_piano/note_60.mid.
 */
package com.zalvabex.sony.audio;

import app.tone.resolver.NoteAssetResolver;

import java.util.Locale;

/**
 * Note file name resolver implemented with assets file path.
 * 
 */
public class NoteFileNamer implements NoteAssetResolver {

    @Override
    public String resolveNoteAssetPath(String instrumentName, int note) {
        StringBuilder builder = new StringBuilder(50);
        builder.append("notes/");
        // Locale.ENGLISH keeps the lowercasing the same on every device locale.
        builder.append(instrumentName.replace(' ', '_').toLowerCase(Locale.ENGLISH));
        builder.append('/');
        builder.append("note_").append(note).append(".mid");
        return builder.toString();
    }
}
