/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which Maven Central does not serve.
 * A plain in-memory cast device: called members only. */
package com.google.android.gms.cast;

import java.util.ArrayList;
import java.util.List;

public class MediaStatus {
    public static final int PLAYER_STATE_UNKNOWN = 0;
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;
    public static final int PLAYER_STATE_LOADING = 5;
    public static final int IDLE_REASON_NONE = 0;
    public static final int IDLE_REASON_FINISHED = 1;
    public static final int IDLE_REASON_CANCELED = 2;
    public static final int IDLE_REASON_INTERRUPTED = 3;
    public static final int IDLE_REASON_ERROR = 4;

    int playerState = PLAYER_STATE_IDLE;
    int idleReason = IDLE_REASON_NONE;
    MediaInfo mediaInfo;
    double playbackRate = 1.0;
    long streamPosition;
    long[] activeTrackIds;
    final List<MediaQueueItem> queueItems = new ArrayList<>();

    public int getPlayerState() { return playerState; }
    public int getIdleReason() { return idleReason; }
    public MediaInfo getMediaInfo() { return mediaInfo; }
    public double getPlaybackRate() { return playbackRate; }
    public long getStreamPosition() { return streamPosition; }
    public long[] getActiveTrackIds() { return activeTrackIds; }
    public List<MediaQueueItem> getQueueItems() { return queueItems; }
}
