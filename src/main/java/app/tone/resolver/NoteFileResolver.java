/*
 * Builds a filesystem path for one note from a template.
 */
package app.tone.resolver;

public interface NoteFileResolver
{
	String resolveNoteFilePath(String pathTemplate, int note);
}
