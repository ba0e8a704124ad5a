/*
 * Turns presses of the headset hook and play/pause keys into single-tap, double-tap and long-press
 * callbacks. handleMediaIntent takes key-down events from an intent. A first press sets
 * doubleTapPending and schedules message 1 on the handler after the system double-tap timeout. A
 * second press inside that window cancels the message and calls onLongPress. handlePlaybackState
 * resolves a pending press into onDoubleTap or onSingleTap from the session's playback state.
 * Subclasses override the empty callbacks they need.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.lang.ref.WeakReference;

public abstract class MediaButtonHandler {
    /**
     * True between a first press and the moment that press is resolved. It is set and cleared
     * without holding lock.
     */
    public boolean doubleTapPending;
    public MessengerHandler messengerHandler;
    public final Object lock = new Object();
    public final CallbackBridge sessionCallback = new CallbackBridge(this);
    /**
     * Starts out holding null, so until a session is set, handleMediaIntent returns false.
     */
    public WeakReference sessionRef = new WeakReference<>(null);

    /**
     * Does nothing unless a press is pending. It clears the flag and removes message 1 first, so
     * the delayed message cannot resolve the same press a second time.
     */
    public final void handlePlaybackState(MediaSessionHolder sessionHolder, Handler handler) {
        int i;
        int i2;
        if (this.doubleTapPending) {
            this.doubleTapPending = false;
            handler.removeMessages(1);
            PlaybackStateCompat playbackStateCompat = sessionHolder.playbackState;
            // A missing playback state counts as actions 0, so none of the mask tests below can
            // pass, and neither callback fires.
            long j = playbackStateCompat == null ? 0L : playbackStateCompat.e;
            if (playbackStateCompat != null && playbackStateCompat.a == 3) {
                i = 1;
            } else {
                i = 0;
            }
            if ((516 & j) != 0) {
                i2 = 1;
            } else {
                i2 = 0;
            }
            // If the state's a field equals 3 and the actions share a bit with 514, onDoubleTap is
            // called. Otherwise, if a is not 3 and the actions share a bit with 516, onSingleTap
            // is called. In every other case the pending press is dropped silently.
            if (i != 0 && (514 & j) != 0) {
                onDoubleTap();
            } else if (i == 0 && i2 != 0) {
                onSingleTap();
            }
        }
    }

    public void onCommand(String str) {
    }

    public void onDoubleTap() {
    }

    public void onLongPress() {
    }

    public void onSeek(long j) {
    }

    public void onSingleTap() {
    }

    public void onStop() {
    }

    /**
     * Returns true when the key event was consumed here and false when the caller should handle
     * it.
     */
    public boolean handleMediaIntent(Intent intent) {
        // On API level 27 and above this path is skipped entirely and false is returned.
        if (Build.VERSION.SDK_INT >= 27) {
            return false;
        }
        MediaSessionHolder sessionHolder;
        Handler handler;
        // The session and handler are read together under lock so that both come from the same
        // moment. The rest of the method works on these local copies.
        synchronized (this.lock) {
            sessionHolder = (MediaSessionHolder) this.sessionRef.get();
            handler = this.messengerHandler;
        }
        if (sessionHolder == null || handler == null) {
            return false;
        }
        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
        // Only key-down events, action 0 (KeyEvent.ACTION_DOWN), are handled. Key-up events and
        // intents without a key event return false.
        if (keyEvent == null || keyEvent.getAction() != 0) {
            return false;
        }
        ControllerInfo controllerInfo = sessionHolder.getControllerInfo();
        int keyCode = keyEvent.getKeyCode();
        // Only the headset hook and play/pause keys take part in double-tap detection
        if (keyCode != 79 && keyCode != 85) {
            handlePlaybackState(sessionHolder, handler);
            return false;
        } else if (keyEvent.getRepeatCount() != 0) {
            handlePlaybackState(sessionHolder, handler);
            return true;
        } else if (this.doubleTapPending) {
            handler.removeMessages(1);
            this.doubleTapPending = false;
            PlaybackStateCompat playbackStateCompat = sessionHolder.playbackState;
            long j = playbackStateCompat == null ? 0L : playbackStateCompat.e;
            if ((32 & j) != 0) {
                onLongPress();
            }
            return true;
        } else {
            // The message carries the controller info, and removeMessages(1) elsewhere in this
            // class cancels it by that what-code.
            this.doubleTapPending = true;
            handler.sendMessageDelayed(handler.obtainMessage(1, controllerInfo), ViewConfiguration.getDoubleTapTimeout());
            return true;
        }
    }
}
