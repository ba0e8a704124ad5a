/*
 * Callback interface for player and analytics events. Every method has an empty default body, so
 * an implementer overrides only the events it handles. Most callbacks receive the
 * AnalyticsListener.EventTime of the event. The three load callbacks also carry LoadEventInfo and
 * MediaLoadData, and onLoadError adds the IOException.
 */
package unnamed;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.common.Player;

import androidx.media3.common.PlaybackException;

import java.io.IOException;
import androidx.media3.exoplayer.source.LoadEventInfo;

public interface PlaybackEventListener {
    default void onSessionIdChanged(AnalyticsListener.EventTime eventContext, String str) {
    }

    default void onMediaMetadataChanged(androidx.media3.common.MediaMetadata metadataInfo) {
    }

    default void onRepeatModeChanged(AnalyticsListener.EventTime eventContext, int i) {
    }

    /**
     * Unlike the event-time callbacks, this one receives only a MediaPosition.
     */
    default void onTimelineChanged(MediaPosition mediaPosition) {
    }

    default void onPlayerError(PlaybackException playbackException) {
    }

    default void onLoadStarted(AnalyticsListener.EventTime eventContext, LoadEventInfo loadInfo, MediaLoadData chunkInfo) {
    }

    default void onUpstreamDiscarded(AnalyticsListener.EventTime eventContext, MediaLoadData chunkInfo) {
    }

    default void onDownstreamFormatChanged(AnalyticsListener.EventTime eventContext, androidx.media3.exoplayer.source.MediaLoadData formatInfo) {
    }

    default void onDecoderNameChanged(AnalyticsListener.EventTime eventContext, String str) {
    }

    default void onIsPlayingChanged(AnalyticsListener.EventTime eventContext, boolean z) {
    }

    /**
     * This callback takes the Player and an Events batch instead of a single EventTime.
     */
    default void onTrackSelectionChanged(Player playerHandle, AnalyticsListener.Events analyticsTransport) {
    }

    default void onMetadataFetched(AnalyticsListener.EventTime eventContext, Object obj) {
    }

    default void onLoadCompleted(AnalyticsListener.EventTime eventContext, LoadEventInfo loadInfo, MediaLoadData chunkInfo) {
    }

    default void onDroppedFrames(AnalyticsListener.EventTime eventContext, int i, long j) {
    }

    default void onSeekStarted(AnalyticsListener.EventTime eventContext) {
    }

    default void onLoadError(AnalyticsListener.EventTime eventContext, LoadEventInfo loadInfo, MediaLoadData chunkInfo, IOException iOException) {
    }

    /**
     * The int comes first here, ahead of the event time and the two PositionInfo snapshots.
     */
    default void onPositionDiscontinuity(int i, AnalyticsListener.EventTime eventContext, Player.PositionInfo positionSnapshot, Player.PositionInfo positionSnapshot2) {
    }
}
