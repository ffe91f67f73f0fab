/*
 * Derives a resource ID for one note from a template.
 */
package app.tone.resolver;

import android.content.Context;

public interface NoteResourceResolver
{
	int resolveNoteResourceId(Context context, String pathTemplate, int note);
}
