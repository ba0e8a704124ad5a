/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which Maven Central does not serve.
 * A plain in-memory cast device: called members only. The receiver plays what it is given; its position
 * advances with the clock while it plays. */
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.StatusAccess;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.json.JSONObject;

public class RemoteMediaClient {

    public interface MediaChannelResult extends Result {
        JSONObject getCustomData();

        MediaError getMediaError();
    }

    public interface ProgressListener {
        void onProgressUpdated(long progressMs, long durationMs);
    }

    public abstract static class Callback {
        public void onStatusUpdated() {}
        public void onMetadataUpdated() {}
        public void onQueueStatusUpdated() {}
        public void onPreloadStatusUpdated() {}
        public void onSendingRemoteMediaRequest() {}
        public void onAdBreakStatusUpdated() {}
        public void onMediaError(MediaError mediaError) {}
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<>();
    private final List<ProgressListener> progressListeners = new ArrayList<>();
    private MediaStatus mediaStatus;
    private long positionBaseMs;
    private long positionBaseRealtimeMs;
    private int nextItemId = 1;

    public RemoteMediaClient() {}

    public void registerCallback(Callback callback) { if (!callbacks.contains(callback)) callbacks.add(callback); }

    public void unregisterCallback(Callback callback) { callbacks.remove(callback); }

    /**
     * periodMs is ignored in this stub: the listener is called only when a request changes the
     * status, unlike the SDK, which calls it every periodMs while media plays.
     */
    public boolean addProgressListener(ProgressListener listener, long periodMs) {
        if (progressListeners.contains(listener)) return false;
        progressListeners.add(listener);
        return true;
    }

    public void removeProgressListener(ProgressListener listener) { progressListeners.remove(listener); }

    public MediaStatus getMediaStatus() { return mediaStatus; }

    public MediaQueue getMediaQueue() {
        return new MediaQueue(mediaStatus == null ? new ArrayList<>() : mediaStatus.getQueueItems());
    }

    public int getPlayerState() { return mediaStatus == null ? MediaStatus.PLAYER_STATE_IDLE : mediaStatus.getPlayerState(); }

    public int getIdleReason() { return mediaStatus == null ? MediaStatus.IDLE_REASON_NONE : mediaStatus.getIdleReason(); }

    public boolean isPaused() { return getPlayerState() == MediaStatus.PLAYER_STATE_PAUSED; }

    public boolean isPlaying() { return getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING; }

    public long getApproximateStreamPosition() {
        if (mediaStatus == null) return 0L;
        long position = positionBaseMs;
        if (isPlaying()) {
            position += (long) ((SystemClock.elapsedRealtime() - positionBaseRealtimeMs) * mediaStatus.getPlaybackRate());
        }
        long duration = mediaStatus.getMediaInfo() == null ? MediaInfo.UNKNOWN_DURATION : mediaStatus.getMediaInfo().getStreamDuration();
        return duration > 0 ? Math.min(position, duration) : position;
    }

    public long getApproximateLiveSeekableRangeEnd() {
        MediaInfo info = mediaStatus == null ? null : mediaStatus.getMediaInfo();
        return info != null && info.getStreamType() == MediaInfo.STREAM_TYPE_LIVE ? getApproximateStreamPosition() : 0L;
    }

    /**
     * Here a load always succeeds at once and replaces the queue with a single item, as there is
     * no receiver to reject it; in the SDK the outcome comes back from the receiver.
     */
    public PendingResult<MediaChannelResult> load(MediaInfo mediaInfo, MediaLoadOptions options) {
        notifySending();
        MediaStatus status = new MediaStatus();
        StatusAccess.set(status, options.getAutoplay() ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED,
            MediaStatus.IDLE_REASON_NONE, mediaInfo, options.getPlaybackRate());
        status.getQueueItems().add(new MediaQueueItem(nextItemId++, mediaInfo));
        mediaStatus = status;
        setPosition(Math.max(0L, options.getPlayPosition()));
        notifyQueue();
        return done(CastStatusCodes.SUCCESS);
    }

    public PendingResult<MediaChannelResult> play() { return changeState(MediaStatus.PLAYER_STATE_PLAYING); }

    public PendingResult<MediaChannelResult> pause() { return changeState(MediaStatus.PLAYER_STATE_PAUSED); }

    public PendingResult<MediaChannelResult> stop() {
        notifySending();
        if (mediaStatus == null) return done(CastStatusCodes.INVALID_REQUEST);
        setPosition(getApproximateStreamPosition());
        StatusAccess.set(mediaStatus, MediaStatus.PLAYER_STATE_IDLE, MediaStatus.IDLE_REASON_CANCELED,
            mediaStatus.getMediaInfo(), mediaStatus.getPlaybackRate());
        notifyStatus();
        return done(CastStatusCodes.SUCCESS);
    }

    public PendingResult<MediaChannelResult> seek(MediaSeekOptions options) {
        notifySending();
        if (mediaStatus == null) return done(CastStatusCodes.INVALID_REQUEST);
        setPosition(Math.max(0L, options.getPosition()));
        notifyStatus();
        return done(CastStatusCodes.SUCCESS);
    }

    public PendingResult<MediaChannelResult> setPlaybackRate(double rate) {
        return setPlaybackRate(rate, null);
    }

    /**
     * customData is ignored in this stub, unlike the SDK, which sends it to the receiver with the
     * request.
     */
    public PendingResult<MediaChannelResult> setPlaybackRate(double rate, JSONObject customData) {
        notifySending();
        if (mediaStatus == null) return done(CastStatusCodes.INVALID_REQUEST);
        setPosition(getApproximateStreamPosition());
        StatusAccess.set(mediaStatus, mediaStatus.getPlayerState(), mediaStatus.getIdleReason(), mediaStatus.getMediaInfo(), rate);
        notifyStatus();
        return done(CastStatusCodes.SUCCESS);
    }

    private PendingResult<MediaChannelResult> changeState(int playerState) {
        notifySending();
        if (mediaStatus == null || mediaStatus.getPlayerState() == MediaStatus.PLAYER_STATE_IDLE) {
            return done(CastStatusCodes.INVALID_REQUEST);
        }
        setPosition(getApproximateStreamPosition());
        StatusAccess.set(mediaStatus, playerState, MediaStatus.IDLE_REASON_NONE, mediaStatus.getMediaInfo(), mediaStatus.getPlaybackRate());
        notifyStatus();
        return done(CastStatusCodes.SUCCESS);
    }

    private void setPosition(long positionMs) {
        positionBaseMs = positionMs;
        positionBaseRealtimeMs = SystemClock.elapsedRealtime();
    }

    private void notifySending() {
        for (Callback c : new ArrayList<>(callbacks)) c.onSendingRemoteMediaRequest();
    }

    private void notifyStatus() {
        for (Callback c : new ArrayList<>(callbacks)) c.onStatusUpdated();
        long duration = mediaStatus.getMediaInfo() == null ? MediaInfo.UNKNOWN_DURATION : mediaStatus.getMediaInfo().getStreamDuration();
        for (ProgressListener l : new ArrayList<>(progressListeners)) l.onProgressUpdated(getApproximateStreamPosition(), duration);
    }

    private void notifyQueue() {
        for (Callback c : new ArrayList<>(callbacks)) c.onQueueStatusUpdated();
        notifyStatus();
    }

    private PendingResult<MediaChannelResult> done(int statusCode) {
        return new ImmediateResult(handler, new ChannelResult(new Status(statusCode)));
    }

    private static final class ChannelResult implements MediaChannelResult {
        private final Status status;

        ChannelResult(Status status) { this.status = status; }

        @Override public Status getStatus() { return status; }
        /**
         * Custom data is always null here, whereas the SDK hands back what the receiver sent.
         */
        @Override public JSONObject getCustomData() { return null; }
        @Override public MediaError getMediaError() { return null; }
    }

    /** A result that is already there; its callback runs on the main looper, as the SDK's does. */
    private static final class ImmediateResult extends PendingResult<MediaChannelResult> {
        private final Handler handler;
        private final MediaChannelResult result;
        private boolean canceled;

        ImmediateResult(Handler handler, MediaChannelResult result) {
            this.handler = handler;
            this.result = result;
        }

        @Override public MediaChannelResult await() { return result; }
        @Override public MediaChannelResult await(long time, TimeUnit unit) { return result; }
        @Override public void cancel() { canceled = true; }
        @Override public boolean isCanceled() { return canceled; }

        @Override public void setResultCallback(ResultCallback<? super MediaChannelResult> callback) {
            handler.post(() -> { if (!canceled) callback.onResult(result); });
        }

        @Override public void setResultCallback(ResultCallback<? super MediaChannelResult> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    }
}
