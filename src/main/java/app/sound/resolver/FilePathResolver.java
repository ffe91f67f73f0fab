/*
 * Maps a sound alias to a path on the filesystem.
 */
package app.sound.resolver;

public interface FilePathResolver
{
	String resolveFilePath(String alias);
}
