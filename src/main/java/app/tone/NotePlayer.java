/*
 * Contract for loading a set of notes and then playing them by number.
 */
package app.tone;

public interface NotePlayer
{
	void prepare();
	void play(int note);
	void release();
}
