/*
 * Maps an instrument name to its preview asset path, with spaces turned to underscores and
 * lowercased, so "Grand Piano" yields previews/grand_piano.mid.
 */
package com.zalvabex.sony.audio;

import app.sound.resolver.AssetPathResolver;

import java.util.Locale;

/**
 * Preview file name resolver implemented with assets file path.
 * 
 */
public class PreviewFileNamer implements AssetPathResolver {

    @Override
    public String resolveAssetPath(String instrumentName) {
        StringBuilder builder = new StringBuilder(40);
        builder.append("previews/");
        builder.append(instrumentName.replace(' ', '_').toLowerCase(Locale.ENGLISH));
        builder.append(".mid");
        return builder.toString();
    }
}
