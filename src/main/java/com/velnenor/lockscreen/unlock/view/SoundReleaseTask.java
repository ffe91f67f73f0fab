package com.velnenor.lockscreen.unlock.view;

class SoundReleaseTask implements Runnable {

    final UnlockingRelativeLayout owner;

    SoundReleaseTask(UnlockingRelativeLayout owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Posted only when soundPool was non-null at detach.
        owner.soundPool.release();
    }
}
