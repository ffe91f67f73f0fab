/*
 * Maps a sound alias to a resource ID within a context.
 */
package app.sound.resolver;

import android.content.Context;

public interface ResourceIdResolver
{
	int resolveResourceId(Context context, String alias);
}
