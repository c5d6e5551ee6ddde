package com.rendaza.DangerBoat;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Choreographer;

/**
 * Drives the native render loop from vsync. Each frame callback is one-shot, so doFrame re-posts
 * itself.
 */
public class SlidersChoreographerHandler implements Choreographer.FrameCallback {

    //APIs for vsynced loop, only callable from the main thread.
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void addCallback() {
        Choreographer.getInstance().postFrameCallback(this);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void removeCallback() {
        Choreographer.getInstance().removeFrameCallback(this);
    }


    //Vsynced loop.
    private long mChoreographerLastTimeNanos = 0;
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void doFrame(long frameTimeNanos)
    {
        // This loop is intended to run on the main thread
        // in sync with vsync as it will trigger other
        // render thread and work on the main thread.

        if (mChoreographerLastTimeNanos == 0) {
            // On the first frame the delta is 0.
            mChoreographerLastTimeNanos = frameTimeNanos;
        }
        long diff = frameTimeNanos - mChoreographerLastTimeNanos;
        // Nanoseconds to seconds. For example, 16,666,667 ns becomes about 0.0167 s.
        float dt = (float)(diff / 1e9);

        // Kept across removeCallback and addCallback, so the first frame after a resume gets a
        // delta that includes the paused time.
        mChoreographerLastTimeNanos = frameTimeNanos;

        SlidersActivity activity = SlidersActivity.getInstance();
        if (activity != null) {
            activity.triggerRenderFrame(dt);
        }

        // Add ourselves again.
        Choreographer.getInstance().postFrameCallback(this);
    }
}
