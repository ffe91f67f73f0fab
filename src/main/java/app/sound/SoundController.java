/*
 * Contract for loading one sound by alias and releasing it again.
 */
package app.sound;

public interface SoundController
{
	void release();
	void load(String alias);
}
