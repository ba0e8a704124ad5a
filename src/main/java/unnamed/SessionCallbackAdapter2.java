/*
 * Mirrors platform MediaController callbacks into the owning SessionStub2's SessionState. Each
 * handler resolves the owner through a weak reference and returns quietly once the owner has been
 * collected, so the callback does not keep the owner alive. Most handlers replace session.data
 * with a new SessionData that copies every field except the changed one, then call
 * scheduleTimeout. Playback state instead goes through setPlaybackState, session destruction
 * releases the connection, and session events are forwarded to the connection's dispatcher.
 */
package unnamed;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import androidx.media3.session.legacy.MediaMetadataCompat;
import androidx.media3.session.legacy.MediaSessionCompat$QueueItem;
import androidx.media3.session.legacy.PlaybackStateCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SessionCallbackAdapter2 extends MediaController.Callback {
    public final WeakReference ownerRef;

    public SessionCallbackAdapter2(SessionStub2 sessionStub) {
        this.ownerRef = new WeakReference<>(sessionStub);
    }

    @Override
    public final void onAudioInfoChanged(MediaController.PlaybackInfo playbackInfo) {
        SessionStub2 sessionStub = (SessionStub2) this.ownerRef.get();
        if (sessionStub == null || playbackInfo == null) {
            return;
        }
        int playbackType = playbackInfo.getPlaybackType();
        // getVolumeControlId exists only from API 30, so older devices pass null here.
        String volumeControlId = Build.VERSION.SDK_INT >= 30 ? playbackInfo.getVolumeControlId() : null;
        // A playback type of 1 paired with a non-null volume control id fails this state check.
        PlayerUtilsKt.checkState(playbackType != 1 || volumeControlId == null);
        VolumeInfo volumeInfo = new VolumeInfo(playbackType, AudioAttributesConverter.fromPlatform(playbackInfo.getAudioAttributes()), playbackInfo.getVolumeControl(), playbackInfo.getMaxVolume(), playbackInfo.getCurrentVolume(), volumeControlId);
        SessionState sessionState = sessionStub.session;
        SessionData sessionData = sessionState.data;
        // Only playbackInfo changes; the other seven fields are carried over from the previous
        // data.
        sessionState.data = new SessionData(volumeInfo, sessionData.playbackState, sessionData.metadata, sessionData.queue, sessionData.queueTitle, sessionData.repeatMode, sessionData.shuffleMode, sessionData.extras);
        sessionStub.scheduleTimeout();
    }

    @Override
    public final void onExtrasChanged(Bundle bundle) {
        // The bundle is unparcelled before the owner check. A null result is replaced by an empty
        // Bundle, so the stored extras are not null.
        Bundle extras = Util.unparcelBundle(bundle);
        SessionStub2 sessionStub = (SessionStub2) this.ownerRef.get();
        if (sessionStub != null) {
            SessionState sessionState = sessionStub.session;
            if (extras == null) {
                extras = new Bundle();
            }
            SessionData sessionData = sessionState.data;
            sessionState.data = new SessionData(sessionData.playbackInfo, sessionData.playbackState, sessionData.metadata, sessionData.queue, sessionData.queueTitle, sessionData.repeatMode, sessionData.shuffleMode, extras);
            // The flag is set on every call, even when the new extras match the old ones.
            sessionState.extrasUpdated = true;
            sessionStub.scheduleTimeout();
        }
    }

    @Override
    public final void onMetadataChanged(MediaMetadata mediaMetadata) {
        SessionStub2 sessionStub = (SessionStub2) this.ownerRef.get();
        if (sessionStub != null) {
            KeyTypeMap metadataKeyTypes = MediaMetadataCompat.d;
            MediaMetadataCompat metadata = null;
            if (mediaMetadata != null) {
                // The conversion round-trips through a Parcel. The platform object is written, the
                // position is rewound to 0 so the compat CREATOR reads from the start, and the
                // parcel is recycled right after parsing.
                Parcel parcel = Parcel.obtain();
                mediaMetadata.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                MediaMetadataCompat parsed = MediaMetadataCompat.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                // The platform object is kept in parsed.b next to the converted fields; a null
                // input stores null metadata instead.
                parsed.b = mediaMetadata;
                metadata = parsed;
            }
            SessionState sessionState = sessionStub.session;
            SessionData sessionData = sessionState.data;
            sessionState.data = new SessionData(sessionData.playbackInfo, sessionData.playbackState, metadata, sessionData.queue, sessionData.queueTitle, sessionData.repeatMode, sessionData.shuffleMode, sessionData.extras);
            sessionStub.scheduleTimeout();
        }
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackState playbackState) {
        SessionStub2 sessionStub = (SessionStub2) this.ownerRef.get();
        // While callbackStub is set, platform playback state updates are ignored here.
        if (sessionStub == null || sessionStub.callbackStub != null) {
            return;
        }
        sessionStub.setPlaybackState(PlaybackStateCompat.a(playbackState));
    }

    @Override
    public final void onQueueChanged(List list) {
        SessionStub2 sessionStub = (SessionStub2) this.ownerRef.get();
        if (sessionStub != null) {
            // Queue items are converted with MediaSessionCompat$QueueItem.a and then passed
            // through SessionState.copyOf before being stored.
            ArrayList queue = MediaSessionCompat$QueueItem.a(list);
            SessionState sessionState = sessionStub.session;
            SessionData sessionData = sessionState.data;
            List queueCopy = SessionState.copyOf(queue);
            sessionState.data = new SessionData(sessionData.playbackInfo, sessionData.playbackState, sessionData.metadata, queueCopy, sessionData.queueTitle, sessionData.repeatMode, sessionData.shuffleMode, sessionData.extras);
            sessionStub.scheduleTimeout();
        }
    }

    @Override
    public final void onQueueTitleChanged(CharSequence charSequence) {
        SessionStub2 sessionStub = (SessionStub2) this.ownerRef.get();
        if (sessionStub != null) {
            SessionState sessionState = sessionStub.session;
            SessionData sessionData = sessionState.data;
            // The title is stored as given, including null.
            sessionState.data = new SessionData(sessionData.playbackInfo, sessionData.playbackState, sessionData.metadata, sessionData.queue, charSequence, sessionData.repeatMode, sessionData.shuffleMode, sessionData.extras);
            sessionStub.scheduleTimeout();
        }
    }

    @Override
    public final void onSessionDestroyed() {
        SessionStub2 sessionStub = (SessionStub2) this.ownerRef.get();
        if (sessionStub != null) {
            // Releasing the connection is the only effect; session data is left as it was.
            sessionStub.session.connection.release();
        }
    }

    @Override
    public final void onSessionEvent(String event, Bundle bundle) {
        Bundle extras = Util.unparcelBundle(bundle);
        SessionStub2 sessionStub = (SessionStub2) this.ownerRef.get();
        if (sessionStub != null) {
            SessionState sessionState = sessionStub.session;
            // Events with a null name are dropped, and null extras become Bundle.EMPTY.
            if (event != null) {
                if (extras == null) {
                    extras = Bundle.EMPTY;
                }
                ConnectionHolder connectionHolder = sessionState.connection;
                connectionHolder.getClass();
                // Dispatch must run on the looper of the connection's handler, or this assertion
                // fails.
                PlayerUtilsKt.assertTrue(Looper.myLooper() == connectionHolder.handler.getLooper());
                // The extras go both into the SessionCommand and in as a separate argument.
                connectionHolder.dispatcher.dispatchEvent(sessionState.connection, new SessionCommand(extras, event), extras);
            }
        }
    }
}
