/*
 * Loads each note from a filesystem path. The resolver builds the path from the template and note
 * number, the pool loads it at priority 1, and the base class stores the returned sample ID.
 */
package app.tone;

import android.media.SoundPool;

import app.tone.resolver.NoteFileResolver;

public class FileNotePlayer extends AbstractNotePlayer {
  private NoteFileResolver resolver;
  
  public FileNotePlayer(NoteFileResolver resolver, String pathTemplate, int lowNote, int highNote, int maxStreams, int streamType, float volume) {
    super(pathTemplate, lowNote, highNote, maxStreams, streamType, volume);
    this.resolver = resolver;
  }
  
  @Override
  protected int loadSound(SoundPool pool, String pathTemplate, int note) {
    return pool.load(this.resolver.resolveNoteFilePath(pathTemplate, note), 1);
  }
}
