/*
 * Releases through the owner's Handler: release hands a TaskRunnable of kind 16, built around this
 * object, to that handler's thread.
 */
package unnamed;

import androidx.media3.common.util.Util;

import android.os.Handler;

public final class HandlerReleaser implements SessionReference {

    public final HandlerOwner owner;

    public final EventDispatcher4 dispatcher;

    public androidx.media3.session.MediaSession session;

    public boolean released = false;

    public HandlerReleaser(HandlerOwner playerWrapper, EventDispatcher4 playerCallback) {
        this.owner = playerWrapper;
        this.dispatcher = playerCallback;
    }

    @Override
    public final void release() {
        Handler handler = this.owner.handler;
        // Fails fast with a NullPointerException if the owner has no handler.
        handler.getClass();
        // postOrRun runs the task at once when already on the handler's thread, and otherwise
        // posts it.
        Util.postOrRun(handler, new TaskRunnable(this, (byte) 16));
    }
}
