/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which Maven Central does not serve.
 * Lets the in-memory device (RemoteMediaClient) write the status it reports. */
package com.google.android.gms.cast;

public final class StatusAccess {
    private StatusAccess() {}

    public static void set(MediaStatus status, int playerState, int idleReason, MediaInfo mediaInfo, double playbackRate) {
        status.playerState = playerState;
        status.idleReason = idleReason;
        status.mediaInfo = mediaInfo;
        status.playbackRate = playbackRate;
    }
}
