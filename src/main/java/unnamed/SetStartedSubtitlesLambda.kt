/*
 * When a started subtitle track exists, bundles it with the video id and dispatches it to the
 * callback's playback service under the method name SET_STARTED_SUBTITLES.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Sends the "SET_STARTED_SUBTITLES" event.
 */
internal class SetStartedSubtitlesLambda(
    private val startedSubtitles: SubtitleTrack?,
    private val mediaSessionCallback: MediaSessionCallback,
    private val videoId: String
) {
    suspend fun invoke(scope: CoroutineScope) {
        // A null track sends nothing at all, not even an empty event.
        if (startedSubtitles != null) {
            val component: PlaybackComponent = mediaSessionCallback
            val defaultFlags = MediaSessionCallback.DEFAULT_FLAGS
            val bundle = EnumEntriesFactory.toBundle(startedSubtitles, videoId)
            val payload = bundle
            val method = "SET_STARTED_SUBTITLES"
            component.playbackService2.dispatch(payload, method)
        }
    }
}
