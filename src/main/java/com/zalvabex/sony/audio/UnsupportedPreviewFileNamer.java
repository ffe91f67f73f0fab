package com.zalvabex.sony.audio;

import app.sound.resolver.FilePathResolver;

/**
 * Unsupported file name resolver for preview. This is only a prompt that users should choose a new
 * resolver supported.
 * 
 */
public class UnsupportedPreviewFileNamer implements FilePathResolver {

    @Override
    public String resolveFilePath(String instrumentName) {
        // This always throws, so the FileSoundPool that SourceFactory builds for source type 1
        // gets this on every lookup.
        throw new UnsupportedOperationException(
                "This method is not supported yet,  please re-define this method.");
    }
}
