/*
 * Holds the artist, title and album of a track. Static setters store a value into the given
 * instance and return that same value. toString prints all three fields.
 */
package com.sonyericsson.lockscreen.generic;

/**
 * This class stores information about the metadata properties that these layouts need.
 */
class TrackMetadata {
    String artist;
    String trackTitle;
    /**
     * Unlike the other fields, this one is read only by toString.
     */
    private String albumTitle;

    static String setArtist(TrackMetadata data, String artist) {
        data.artist = artist;
        return artist;
    }

    static String setTrackTitle(TrackMetadata data, String trackTitle) {
        data.trackTitle = trackTitle;
        return trackTitle;
    }

    static String setAlbumTitle(TrackMetadata data, String albumTitle) {
        data.albumTitle = albumTitle;
        return albumTitle;
    }

    @Override
    public String toString() {
        // Unset fields print as "null", for example Metadata[artist=null trackTitle=Song
        // albumTitle=null].
        StringBuilder b = new StringBuilder();
        b.append("Metadata");
        b.append("[artist=");b.append(artist);
        b.append(" trackTitle=");b.append(trackTitle);
        b.append(" albumTitle=");b.append(albumTitle);
        b.append("]");
        return b.toString();
    }
}
