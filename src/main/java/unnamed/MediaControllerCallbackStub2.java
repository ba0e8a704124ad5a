/*
 * Media controller callback that forwards playback, repeat, shuffle, captioning and destroy events
 * to a SessionStub2 as coded messages.
 */
package unnamed;

import androidx.media3.session.legacy.PlaybackStateCompat;

import java.lang.ref.WeakReference;

public final class MediaControllerCallbackStub2 extends MediaControllerCallbackStub {
    /**
     * Weak reference so this stub does not keep the session alive; once cleared, every callback
     * becomes a no-op.
     */
    public final WeakReference controllerRef;

    public MediaControllerCallbackStub2(SessionStub2 sessionStub2) {
        // Registers under the legacy IMediaControllerCallback descriptor so incoming binder calls
        // for that interface are dispatched to this object.
        attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
        this.controllerRef = new WeakReference(sessionStub2);
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat state) {
        SessionStub2 ctrl = (SessionStub2) this.controllerRef.get();
        if (ctrl != null) ctrl.postMessage(2, state);
    }

    @Override
    public final void onRepeatModeChanged(int i) {
        SessionStub2 ctrl = (SessionStub2) this.controllerRef.get();
        if (ctrl != null) ctrl.postMessage(9, i);
    }

    @Override
    public final void onShuffleModeChanged(int i) {
        SessionStub2 ctrl = (SessionStub2) this.controllerRef.get();
        if (ctrl != null) ctrl.postMessage(12, i);
    }

    public final void onCaptioningEnabledChanged(boolean z) {
        SessionStub2 ctrl = (SessionStub2) this.controllerRef.get();
        if (ctrl != null) ctrl.postMessage(11, z);
    }

    public final void onSessionDestroyed() {
        SessionStub2 ctrl = (SessionStub2) this.controllerRef.get();
        // Destruction carries no payload, so null is posted with its code.
        if (ctrl != null) ctrl.postMessage(13, null);
    }
}
