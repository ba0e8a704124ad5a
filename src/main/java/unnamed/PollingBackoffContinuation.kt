/*
 * Repeats a scrub step for as long as the given scope is active: each pass reads the completed
 * scrubbing state, moves its position forward or backward, clamps it, emits the result and then
 * sleeps. Both counters are local to run, so every call restarts from the longest interval and the
 * base step.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Moves the scrubbing position step by step while the scope is active,
 * shortening the interval and then enlarging the step the longer it runs.
 *
 * @param isForward Direction of movement: forward if true, backward otherwise.
 */

internal class PollingBackoffContinuation(
    private val viewModel: PlaybackPositionViewModel,
    private val isForward: Boolean,
) {
    suspend fun run(scope: CoroutineScope) {
        var durationCount = 0
        var latencyCount = 0
        while (scope.isActive) {
            // The interval drops by 5 per pass, from 180 down to 50 over 27 passes; after that it
            // computes to 45, durationCount stays at 27 and latencyCount grows by one per pass
            // instead.
            var duration = 180L - 5L * durationCount

            if (duration < 50L) {
                latencyCount++
            } else {
                durationCount++
            }

            val videoControlsState = viewModel.controls
            val mutableState = viewModel.scrubbingState
            val state = mutableState.value as? CompletedState
            val resolvedPolling = state?.resolveNode()

            if (resolvedPolling != null) {
                val progressInSeconds = resolvedPolling.position
                val durationInSeconds = resolvedPolling.duration

                // An unset duration cancels the scrub and makes TIME_UNSET the target position.
                val scrubbingPosition = if (durationInSeconds == C.TIME_UNSET) {
                    viewModel.cancelScrub()
                    C.TIME_UNSET
                } else {
                    val shortSeekDirection = if (isForward) 1L else -1L

                    // The step stays at 10,000 until latencyCount starts counting; then duration
                    // times 0.0002 times latencyCount is added, so duration 3,600,000 with
                    // latencyCount 5 gives about 13,600.
                    val closeSeekAmount = when (latencyCount > 0) {
                        true -> {
                            (durationInSeconds * 0.0002f * latencyCount).toInt() + 10_000L
                        }

                        false -> {
                            10_000L
                        }
                    }
                    val candidateScrubbingPosition = (progressInSeconds + closeSeekAmount * shortSeekDirection)
                    // Interactive videos keep a 1,000 margin at both ends, so they never land
                    // exactly on the duration; other videos may reach 0 or the full duration.
                    when (videoControlsState.state.value.isVideoWithInteractive) {
                        true -> {
                            candidateScrubbingPosition.coerceIn(
                                1000L,
                                durationInSeconds - 1000L,
                            )
                        }

                        false -> {
                            candidateScrubbingPosition.coerceIn(
                                0L,
                                durationInSeconds,
                            )
                        }
                    }
                }

                // A state is emitted only on a real change, so once the position is clamped at an
                // edge the loop keeps polling without pushing anything.
                if (scrubbingPosition != progressInSeconds) {
                    mutableState.emitIn(
                        viewModel.viewModelScope,
                        CompletedState(
                            data = resolvedPolling.copy(
                                position = scrubbingPosition,
                                seekPosition = scrubbingPosition,
                            ),
                        ),
                    )
                    // Reaching exactly the end of a non-interactive video runs PollingCoroutine on
                    // the main dispatcher, suspending this loop until it returns.
                    val shouldRestartVideo = resolvedPolling.duration == scrubbingPosition &&
                        !videoControlsState.state.value.isVideoWithInteractive
                    if (shouldRestartVideo) {
                        withContext(
                            context = Dispatchers.Main,
                            block = PollingCoroutine(
                                viewModel = viewModel,
                            ),
                        )
                    }
                }
            }

            // Floors the sleep at 50, because after the shrinking phase duration stays at 45.
            duration = if (duration < 50L) 50L else duration
            delay(duration)
        }
    }
}
