/*
 * Acts on the first skip candidate whose time range covers the current playback position and whose
 * target strategy is one of the allowed ones. The position is truncated to whole seconds before
 * the comparison. The strategy's ordinal then picks the action: a seek, showing the skip type, or
 * opening another video. After that, a skip event for the selected video is sent on the tracker's
 * scope.
 */
package unnamed

import kotlinx.coroutines.launch

public class SelectFocusedChoiceCoroutine(
    private val controller: SkipOptionsController,
    private val targetStrategies: Array<SkipAction>,
    private val isAutoTriggered: Boolean,
) {
    public suspend operator fun invoke() {
        // For example, 12,345 ms becomes 12,000 ms, so a range that starts at 12,300 ms does not
        // match yet.
        val currentTime = controller.player.playback.currentPosition() / 1000 * 1000

        val matchingRange = controller.candidates.firstOrNull allowedStates@{ candidate ->
            val metadata = candidate.metadata ?: return@allowedStates false
            val action = metadata.target?.strategy ?: return@allowedStates false
            if (!targetStrategies.contains(action)) return@allowedStates false

            val range = metadata.time
            val start = range?.startPositionMs ?: 0
            // A missing range or bound counts as 0, so a candidate with no time range matches only
            // during the first second of playback.
            val end = range?.endPositionMs ?: 0

            return@allowedStates currentTime >= start && currentTime <= end
        } ?: return

        val metadata = matchingRange.metadata ?: return
        val data = metadata.target ?: return
        val action = data.strategy ?: return
        val highlightRange = matchingRange.part ?: return

        // Ordinals other than 1, 3 and 5 take no action here, but they still reach the skip event
        // below.
        when (action.ordinal) {
            1 -> {
                val positionMs = data.targetPositionMs
                if (positionMs != null) {
                    controller.player.seekTo(positionMs)
                    val trackRepository = controller.trackRepository
                    trackRepository.scope.launch {
                        trackRepository.incrementCounter()
                    }
                    controller.showSkipType(highlightRange)
                }
            }

            3 -> {
                controller.showSkipType(highlightRange)
            }

            5 -> {
                val videoId = data.videoId
                if (videoId != null) {
                    val launcher = (controller.analytics as PlayerNavigator).videoLauncher
                    launcher.openVideo(listOf(RtVideo(videoId)), PlaybackContext(null), null, true)
                }
            }
        }

        controller.selectedVideo?.let { video ->
            val targetVideoId = data.videoId.orEmpty()
            val clientId = video.viewId
            val tracker = controller.skipTracker as SkipTrackerImpl
            tracker.scope.launch {
                tracker.sendSkipEvent(
                    video,
                    highlightRange,
                    action,
                    targetVideoId,
                    isAutoTriggered,
                    clientId,
                )
            }
        }
    }
}
