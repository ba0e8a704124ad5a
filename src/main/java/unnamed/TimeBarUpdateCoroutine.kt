/*
 * Handles each emitted timebar state and writes a TimebarUiState into the session's derived state.
 * A null input, or a timebar that isn't being dragged, clears the cached time text. While
 * dragging, it records the thumb position as the current index when it moved beyond a threshold,
 * reuses the formatted time for up to 300 ms, and looks up the segment under the thumb. Data that
 * lasts across emissions lives in PlayerSessionState: currentIndex, lastUrl and lastTimestamp.
 */
package unnamed

import android.os.SystemClock
import ru.renritec.player.ui.timebar.common.api.Segment

@Suppress("UNCHECKED_CAST")
class TimeBarUpdateCoroutine(
    internal val state: PlayerSessionState,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Filled in by create with the emitted value and read as a nullable TimebarState.
     */
    internal var input: Any? = null
    internal var label = 0

    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
        val coroutine = TimeBarUpdateCoroutine(state, completion)
        coroutine.input = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val coroutine = create(p1, p2 as Continuation<Any?>) as TimeBarUpdateCoroutine
        coroutine.invokeSuspend(Unit)
        // Always returns Unit, whatever invokeSuspend returned.
        return Unit
    }

    override fun invokeSuspend(result: Any?): Any? {
        val timebar = input as TimebarState?
        if (label == 0) {
            CoroutineIntrinsics.throwOnFailure(result)
            if (timebar != null) {
                val isDragging = timebar.isDragging
                if (isDragging) {
                    val derivedState = state.derivedState
                    val position = timebar.thumbPosition
                    if (!isDragging) {
                        state.currentIndex = -1
                        derivedState.value = state.trackState
                    } else {
                        val positionValue = position.toInt()
                        val previous = state.currentIndex
                        // Only a jump beyond the threshold counts as a new position
                        val changed = !(previous != -1 && Math.abs(positionValue - previous) <= state.maxAttempts)
                        if (changed) {
                            state.currentIndex = positionValue
                        }
                        val timeText: String?
                        if (changed) {
                            val now = SystemClock.elapsedRealtime()
                            val cached = state.lastUrl
                            // The formatted time is reused for 300 ms
                            if (now - state.lastTimestamp >= 300L || cached == null) {
                                val progress = StdlibHelpers.toDuration(timebar.currentProgressMs, DurationUnit.MILLISECONDS)
                                // Progress is cut down to whole seconds before formatting, so
                                // 90,900 ms formats as 90 seconds.
                                val seconds = Duration.toLong(progress, DurationUnit.SECONDS)
                                val formatted = state.playerFlow.formatter.value.format(seconds, Formatting.DEFAULT)
                                state.lastUrl = formatted
                                state.lastTimestamp = now
                                timeText = formatted
                            } else {
                                timeText = cached
                            }
                        } else {
                            // An unchanged position keeps the text already shown in the derived
                            // state.
                            timeText = derivedState.value.text
                        }
                        // A preview needs a preview source and non-blank time text.
                        val showPreview = state.previewSource != null && timeText != null && !StringHelper.isBlank(timeText)
                        // Hidden positions give an empty string, not null.
                        val positionText = if (state.annotationFlow.settings.value.isPositionHidden) "" else PositionFormatter.format(position)
                        val segments: List<Segment> = timebar.segments
                        val segmentTitle: String?
                        if (!segments.isEmpty()) {
                            val positionSeconds = Duration.toLong(
                                StdlibHelpers.toDuration(position, DurationUnit.MILLISECONDS),
                                DurationUnit.SECONDS
                            )
                            // Takes the last segment in list order whose start is at or before the
                            // position. With starts 0, 60 and 120 and a thumb at 90,500 ms, the
                            // position is 90 s and the segment starting at 60 is chosen.
                            val segment = segments.lastOrNull { it.start <= positionSeconds }
                            segmentTitle = segment?.title
                        } else {
                            segmentTitle = null
                        }
                        derivedState.updateState(null, TimebarUiState(showPreview, timeText, positionText, segmentTitle, timebar))
                    }
                } else {
                    state.lastUrl = null
                }
            } else {
                state.lastUrl = null
            }
            return Unit
        }
        Exceptions.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
