package com.zalvabex.sony.audio;

import app.tone.resolver.NoteFileResolver;

/**
 * Unsupported file name resolver for notes. This is only a prompt that users should choose a new
 * resolver supported.
 * 
 */
public class UnsupportedNoteFileNamer implements NoteFileResolver {

    @Override
    public String resolveNoteFilePath(String instrumentName, int note) {
        // This always throws, so the FileNotePlayer that SourceFactory builds for source type 1
        // gets this on every note lookup.
        throw new UnsupportedOperationException(
                "This method is not supported yet,  please re-define this method.");
    }
}
