/*
 * Translates raw player events into higher-level playback events and forwards only non-null
 * results downstream. One MediaSourceState carries hosts, current and fallback URIs, priority and
 * last playback state between calls, so event order matters: SourceInfoEvent sets the hosts that
 * LoadStartedEvent compares against, and the previous PlaybackStateEvent decides whether buffering
 * has ended.
 */
package unnamed

import android.net.Uri

class PlaybackEventCollector(
    val downstream: FlowCollector2,
    val state: MediaSourceState
) : FlowCollector2 {
    override suspend fun emit(value: Any?) {
        val playbackEvent = value as StoreHolderBase
        val result = when (playbackEvent) {
            is LoadStartedEvent -> {
                val host = playbackEvent.loadInfo.uri.host
                val isTargetMatched = host == state.title
                // FALLBACK results only when the host matches the second host but not the first;
                // any other host, including null, gives PRIMARY.
                state.priority = when {
                    isTargetMatched -> SourcePriority.PRIMARY
                    host == state.subtitle -> SourcePriority.FALLBACK
                    else -> SourcePriority.PRIMARY
                }
                null
            }

            is LoadFinishedEvent -> {
                if (playbackEvent.loadInfo.uri == MediaSourceState.extractUri(playbackEvent)) SourceLoaded else null
            }

            is LoadErrorEvent -> null
            is PlayingStateEvent -> {
                val isPlaying = playbackEvent.playing
                val uri = MediaSourceState.extractUri(playbackEvent)
                val playbackPosition = playbackEvent.position
                val isEndOfMedia = playbackEvent.endOfMedia

                // PlaybackStarted fires once per new URI: the first playing, non-ended event for a
                // different URI stores it. Later events for that URI give PlayingChanged; paused
                // or ended events for another URI are dropped.
                when {
                    isPlaying && !isEndOfMedia && state.uri != uri -> {
                        state.uri = uri
                        PlaybackStarted(playbackPosition)
                    }

                    state.uri == uri -> PlayingChanged(playbackPosition, isPlaying, isEndOfMedia)
                    else -> null
                }
            }

            is ResetEvent -> {
                state.uri = null
                state.fallbackUri = null
                null
            }

            is DiscontinuityEvent -> {
                // Emits PlaybackStarted(0) only when reason is 3, the old index is not -1, the new
                // index is -1 and the URI differs from the stored one.
                if (playbackEvent.reason != 3 || playbackEvent.oldPosition.index == -1 || playbackEvent.newPosition.index != -1 || state.uri == MediaSourceState.extractUri(playbackEvent)) {
                    null
                } else {
                    state.uri = MediaSourceState.extractUri(playbackEvent)
                    PlaybackStarted(0)
                }
            }

            is ItemTransitionEvent -> {
                if (state.fallbackUri == MediaSourceState.extractUri(playbackEvent)) null else {
                    state.fallbackUri = MediaSourceState.extractUri(playbackEvent); ItemChanged
                }
            }

            is PlaybackStateEvent -> {
                val playWhenReady = playbackEvent.mediaItem
                val playbackPosition = playbackEvent.position
                val playbackSuppressionReason = playbackEvent.state

                val extractedUri = playWhenReady?.location?.uri ?: Uri.EMPTY

                // Example: mode 2 followed by state 3 or 4 gives BufferingEnded, and state 2 gives
                // BufferingStarted. The mode is stored afterwards, so the next event compares
                // against this one.
                val nextEvent = when {
                    playbackSuppressionReason == 2 -> BufferingStarted(playbackPosition, extractedUri)
                    state.mode == 2 && (playbackSuppressionReason == 3 || playbackSuppressionReason == 4) -> BufferingEnded(
                        playbackPosition, extractedUri
                    )

                    else -> null
                }

                state.mode = playbackSuppressionReason

                nextEvent
            }

            is SourceInfoEvent -> {
                val tracks = playbackEvent.sourceInfo

                if (tracks == null) {
                    state.title = null
                    state.subtitle = null
                } else {
                    // Only the first two URIs are read; an empty list leaves both hosts null.
                    val urlList = tracks.config.uris
                    state.title = urlList.firstOrNull()?.host
                    state.subtitle = if (urlList.size > 1) urlList[1].host else null
                }

                null
            }

            else -> {
                BranchErrors.noMatch()
                null
            }
        }

        if (result != null) {
            downstream.emit(result)
        }
    }
}
