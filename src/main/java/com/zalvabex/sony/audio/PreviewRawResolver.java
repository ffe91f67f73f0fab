/*
 * Finds the raw resource ID of an instrument's preview clip by building
 * <package>:raw/<name>_preview, with spaces turned to underscores and lowercased, and resolving it
 * through getIdentifier; 0 means not found.
 */
package com.zalvabex.sony.audio;

import android.content.Context;

import app.sound.resolver.ResourceIdResolver;

import java.util.Locale;

/**
 * MIDI preview raw resource ID resolver.
 * 
 */
public class PreviewRawResolver implements ResourceIdResolver {

    @Override
    public int resolveResourceId(Context context, String instrumentName) {
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append(context.getPackageName()).append(":raw/");
        nameBuilder.append(instrumentName.replace(' ', '_').toLowerCase(Locale.ENGLISH));
        nameBuilder.append("_preview");
        String name = nameBuilder.toString();
        return context.getResources().getIdentifier(name, null, null);
    }
}
