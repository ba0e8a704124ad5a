package unnamed;
import androidx.media3.common.Player;

import androidx.media3.common.PlaybackException;

import java.io.IOException;
import ru.renritec.rutubecore.network.source.LoadInfo;

/**
 * Every callback defaults to a no-op, so implementers override only what they need. New methods
 * need defaults to keep existing implementations compiling.
 */
public interface PlaybackEventListener {
    default void onSessionIdChanged(EventContext eventContext, String str) {
    }

    default void onMediaMetadataChanged(MetadataInfo metadataInfo) {
    }

    default void onRepeatModeChanged(EventContext eventContext, int i) {
    }

    default void onTimelineChanged(MediaPosition mediaPosition) {
    }

    default void onPlayerError(PlaybackException playbackException) {
    }

    default void onLoadStarted(EventContext eventContext, LoadInfo loadInfo, ChunkInfo chunkInfo) {
    }

    default void onUpstreamDiscarded(EventContext eventContext, ChunkInfo chunkInfo) {
    }

    default void onDownstreamFormatChanged(EventContext eventContext, FormatInfo formatInfo) {
    }

    default void onDecoderNameChanged(EventContext eventContext, String str) {
    }

    default void onIsPlayingChanged(EventContext eventContext, boolean z) {
    }

    default void onTrackSelectionChanged(Player playerHandle, AnalyticsTransport analyticsTransport) {
    }

    default void onMetadataFetched(EventContext eventContext, Object obj) {
    }

    default void onLoadCompleted(EventContext eventContext, LoadInfo loadInfo, ChunkInfo chunkInfo) {
    }

    default void onDroppedFrames(EventContext eventContext, int i, long j) {
    }

    default void onSeekStarted(EventContext eventContext) {
    }

    default void onLoadError(EventContext eventContext, LoadInfo loadInfo, ChunkInfo chunkInfo, IOException iOException) {
    }

    /**
     * Unlike the other callbacks, the int comes before the event context.
     */
    default void onPositionDiscontinuity(int i, EventContext eventContext, PositionSnapshot positionSnapshot, PositionSnapshot positionSnapshot2) {
    }
}
