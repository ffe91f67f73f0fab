/*
 * Loads each note from an Android resource. The resolver derives a resource ID from the context,
 * path template and note number, and the pool loads that resource at priority 1. The base class
 * records the returned sample ID under the note.
 */
package app.tone;

import android.content.Context;
import android.media.SoundPool;

import app.tone.resolver.NoteResourceResolver;

public class ResourceNotePlayer extends AbstractNotePlayer {
  private Context context;
  
  private NoteResourceResolver resolver;
  
  public ResourceNotePlayer(Context context, NoteResourceResolver resolver, String pathTemplate, int lowNote, int highNote, int maxStreams, int streamType, float volume) {
    super(pathTemplate, lowNote, highNote, maxStreams, streamType, volume);
    this.context = context;
    this.resolver = resolver;
  }
  
  @Override
  protected int loadSound(SoundPool pool, String pathTemplate, int note) {
    return pool.load(this.context, this.resolver.resolveNoteResourceId(this.context, pathTemplate, note), 1);
  }
}
