package musicplayer;

import android.os.Bundle;
import android.os.RemoteException;

import com.zalvotix.lockscreen.music.IMusicStateCallback;
import com.zalvotix.lockscreen.music.MusicPlayerStub;

/**
 * Stand-in for the outside music player app, whose service the lock screen's music controls bind
 * to: the binder that service returns. It plays no sound; it steps through a short list of made-up
 * tracks and reports each change to the registered callback, as the controls read it: the track's
 * metadata Bundle (artist, track, album; empty before the first play) and the play state (0 playing,
 * 1 paused).
 */
public class StandInMusicPlayer extends MusicPlayerStub {
    private static final String[][] TRACKS = {
        {"The Placeholders", "First Light", "Stand-in Sessions"},
        {"The Placeholders", "Second Wind", "Stand-in Sessions"},
        {"Mock Orchestra", "Third Movement", "Made-up Suite"},
    };

    private IMusicStateCallback callback;
    private int current = -1;
    private boolean playing;

    @Override
    public synchronized void registerCallback(IMusicStateCallback callback) throws RemoteException {
        this.callback = callback;
        report();
    }

    @Override
    public synchronized void play() throws RemoteException {
        if (current < 0) {
            current = 0;
        }
        playing = true;
        report();
    }

    @Override
    public synchronized void pause() throws RemoteException {
        playing = false;
        report();
    }

    @Override
    public synchronized void next() throws RemoteException {
        current = (current + 1) % TRACKS.length;
        report();
    }

    @Override
    public synchronized void previous() throws RemoteException {
        current = (current <= 0 ? TRACKS.length : current) - 1;
        report();
    }

    private void report() throws RemoteException {
        if (callback == null) {
            return;
        }
        Bundle metadata = new Bundle();
        if (current >= 0) {
            metadata.putString("artist", TRACKS[current][0]);
            metadata.putString("track", TRACKS[current][1]);
            metadata.putString("album", TRACKS[current][2]);
        }
        callback.onStateChanged(metadata);
        callback.onPositionChanged(playing ? 0 : 1);
    }
}
