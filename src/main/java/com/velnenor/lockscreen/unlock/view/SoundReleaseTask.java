package com.velnenor.lockscreen.unlock.view;

import android.media.SoundPool;

class SoundReleaseTask implements Runnable {

    final UnlockingRelativeLayout owner;
    // Taken at detach, so a pool made by a reattach before the task runs is not the one released.
    final SoundPool soundPool;

    SoundReleaseTask(UnlockingRelativeLayout owner) {
        this.owner = owner;
        this.soundPool = owner.soundPool;
    }

    @Override
    public void run() {
        // Posted only when soundPool was non-null at detach.
        soundPool.release();
    }
}
