/*
 * Turns the blinds' press events into sound for its layout, reading the sound fields that attach
 * sets: moves play notes in note mode, and blind changes play a tick in tick mode.
 */
package com.velnenor.lockscreen.blinds;

class BlindsTouchListener implements PressListener {
    final BlindsLayout blindsLayout;

    BlindsTouchListener(BlindsLayout layout) {
        blindsLayout = layout;
    }

    @Override
    public void onPressMove(float xPos, float yPos, boolean down) {
        if (blindsLayout.soundEnabled) {

            if (blindsLayout.soundType == 2) {
                // Higher on screen means a higher note: with a range of 48 to 60 (span 12), yPos
                // 0.5 gives (int)(13 × 0.5) + 48 = 54, and yPos 1 gives 48.
                int note = (int) ((blindsLayout.noteRangeSpan + 1)
                        * (1 - yPos)) + blindsLayout.noteRange[0];
                // A note plays on touch-down or when it changes, not on every move.
                if (down || note != blindsLayout.activeNote) {
                    blindsLayout.noteSequencer.play(note);
                    blindsLayout.activeNote = note;
                }
            }
        }
    }

    @Override
    public void onBlindChanged(int blindIndex, int blindCount) {
        if (blindsLayout.soundEnabled && blindsLayout.soundType == 1) {
            blindsLayout.tickPool.play(blindsLayout.tickSoundId,
                    blindsLayout.soundVolume,
                    blindsLayout.soundVolume, 0, 0, 1.0f);
        }
    }
}
