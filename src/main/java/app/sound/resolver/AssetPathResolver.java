/*
 * Maps a sound alias to a path inside the app's assets.
 */
package app.sound.resolver;

public interface AssetPathResolver
{
	String resolveAssetPath(String alias);
}
