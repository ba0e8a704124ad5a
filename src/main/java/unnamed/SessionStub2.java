/*
 * Ties a session object to an optional controller handler. A playback-state update rebuilds the
 * session's SessionState with only the playback state replaced, then arms one delayed message 1 on
 * the internal handler. Controller messages go through postMessage and are dropped while no
 * controller handler is set. Binder death is reported as message 8, and setHandler(null)
 * deactivates the controller handler and empties its queue.
 */
package unnamed;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.media3.session.legacy.PlaybackStateCompat;

public final class SessionStub2 implements IBinder.DeathRecipient {
    public final SessionCallbackAdapter2 binderCallback;
    public MediaControllerCallbackStub2 callbackStub;
    public ControllerHandler controllerHandler;
    public final Handler handler;
    public final i48 session;

    public SessionStub2(i48 session, Looper looper) {
        this.session = session;
        this.binderCallback = new SessionCallbackAdapter2(this);
        this.handler = new Handler(looper, new MessageCallback(this));
    }

    public final void setPlaybackState(PlaybackStateCompat state) {
        i48 mediaSession = this.session;
        SessionState sessionState = mediaSession.n;
        // Every other SessionState field is copied from the current value.
        PlaybackStateCompat playbackState = i48.Y0(state);
        mediaSession.n = new SessionState(
                sessionState.sessionId,
                playbackState,
                sessionState.metadata,
                sessionState.queue,
                sessionState.repeatMode,
                sessionState.shuffleMode,
                sessionState.extras,
                sessionState.flags);
        scheduleTimeout();
    }

    public final void postMessage(int i, Object obj) {
        Handler handler = this.controllerHandler;
        if (handler != null) {
            handler.obtainMessage(i, obj).sendToTarget();
        }
    }

    @Override
    public final void binderDied() {
        postMessage(8, null);
    }

    public final void setHandler(Handler handler) {
        if (handler != null) {
            ControllerHandler controllerHandler = new ControllerHandler(this, handler.getLooper());
            this.controllerHandler = controllerHandler;
            controllerHandler.active = true;
        } else {
            ControllerHandler controllerHandler2 = this.controllerHandler;
            if (controllerHandler2 != null) {
                controllerHandler2.active = false;
                // Removing all queued work keeps already posted messages from reaching a detached
                // controller.
                controllerHandler2.removeCallbacksAndMessages(null);
                this.controllerHandler = null;
            }
        }
    }

    /**
     * Coalesces updates: while message 1 is queued nothing new is sent, so three updates within
     * one session.h delay yield a single message.
     */
    public final void scheduleTimeout() {
        Handler handler = this.handler;
        if (handler.hasMessages(1)) return;
        handler.sendEmptyMessageDelayed(1, this.session.h);
    }
}
