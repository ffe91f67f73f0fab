/*
 * Builds an asset path for one note from a template.
 */
package app.tone.resolver;

public interface NoteAssetResolver
{
	String resolveNoteAssetPath(String pathTemplate, int note);
}
