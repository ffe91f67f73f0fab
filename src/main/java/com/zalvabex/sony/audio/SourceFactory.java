/*
 * Builds the audio sources for the lockscreen: a sound controller that plays an instrument's
 * preview clip, and a note player covering a range of that instrument's notes. Both methods read
 * the stream type and volume from SoundActivity and choose one of three back ends by an integer
 * source type, pairing each back end with the resolver that maps instrument names to assets, files
 * or raw resources. The note player also takes the current instrument name and note range from
 * SonySettings.
 */
package com.zalvabex.sony.audio;

import android.content.Context;

import app.sound.AssetSoundPool;
import app.sound.FileSoundPool;
import app.sound.ResourceSoundPool;
import app.sound.SoundController;
import app.sound.SoundPlayer;
import app.tone.AbstractNotePlayer;
import app.tone.AssetNotePlayer;
import app.tone.FileNotePlayer;
import app.tone.NotePlayer;
import app.tone.ResourceNotePlayer;

import com.zalvabex.common.settings.SoundActivity;
import com.zalvabex.sony.settings.SonySettings;

/**
 * Resource factory.
 * 
 */
public class SourceFactory {

    /**
     * Create preview source.
     * 
     * @param context
     *            Activity context.
     * @param sourceType
     *            0 for asset, 1 for file, 2 for raw resource.
     * @return Sound controller for preview source.
     */
    public static SoundController createPreviewSource(Context context, int sourceType) {
        SoundPlayer controller;
        // Read from settings when the source is created and handed to whichever pool is built
        // below.
        int streamType = SoundActivity.getStreamType(context);
        float volume = SoundActivity.getVolume(context);
        switch (sourceType) {
            case 0:
                controller = new AssetSoundPool(context, new PreviewFileNamer(), 1, streamType,
                        volume);
                break;
            case 1:
                controller = new FileSoundPool(new UnsupportedPreviewFileNamer(), 1, streamType,
                        volume);
                break;
            case 2:
                controller = new ResourceSoundPool(context, new PreviewRawResolver(), 1, streamType,
                        volume);
                break;
            // Any type other than 0, 1 or 2 is rejected, so a stored source type has to be one of
            // these before it reaches this method.
            default:
                throw new IllegalArgumentException(
                        "Preview source can only be one of PREVIEW_SOURCE_ASSET, "
                                + "PREVIEW_SOURCE_FILE and PREVIEW_SOURCE_RAW!");
        }

        return controller;
    }

    /**
     * Create note source.
     * 
     * @param context
     *            Activity context.
     * @param sourceType
     *            0 for asset, 1 for file, 2 for raw resource.
     * @return Note player for note source.
     */
    public static NotePlayer createNoteSource(Context context, int sourceType) {
        AbstractNotePlayer player;
        int streamType = SoundActivity.getStreamType(context);
        float volume = SoundActivity.getVolume(context);

        // Maps the stored instrument value to a name through Instrument. A value not found there
        // yields "Unknown Instrument", which the resolvers turn into paths such as
        // notes/unknown_instrument/note_60.mid.
        String name = SonySettings.getInstrumentName(context);
        // Index 0 is the low end and index 1 the high end of a "min:max" setting. The default is
        // 60:67, and a stored string that doesn't split into exactly two parts falls back to that
        // default.
        int[] noteRanges = SonySettings.getNoteRangeValues(context);
        int repeatCount = 30;
        switch (sourceType) {
            case 0:
                // Every branch passes the same name, range, repeat count, stream type and volume;
                // only the player class, its resolver and whether a context is needed differ.
                player = new AssetNotePlayer(context, new NoteFileNamer(), name, noteRanges[0],
                        noteRanges[1], repeatCount, streamType, volume);
                break;
            case 1:
                player = new FileNotePlayer(new UnsupportedNoteFileNamer(), name, noteRanges[0],
                        noteRanges[1], repeatCount, streamType, volume);
                break;
            case 2:
                player = new ResourceNotePlayer(context, new NoteRawResolver(), name, noteRanges[0],
                        noteRanges[1], repeatCount, streamType, volume);
                break;
            default:
                throw new IllegalArgumentException(
                        "Note source can only be one of NOTE_SOURCE_ASSET, "
                                + "NOTE_SOURCE_FILE and NOTE_SOURCE_RAW!");
        }

        return player;
    }

}
