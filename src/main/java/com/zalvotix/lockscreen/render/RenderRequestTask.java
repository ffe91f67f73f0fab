/*
 * Asks the GL view for a frame when a view is attached and the scheduler is running or a one-shot
 * request is pending.
 */
package com.zalvotix.lockscreen.render;

final class RenderRequestTask implements Runnable 
{
    final FrameScheduler owner;    
    RenderRequestTask(FrameScheduler scheduler)
    {
        owner = scheduler;
    }

    public void run()
    {
        if(owner.glView != null && (owner.running || owner.renderRequested.getAndSet(false)))
            owner.glView.requestRender();
    }
}
