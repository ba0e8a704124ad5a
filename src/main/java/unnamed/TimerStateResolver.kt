/*
 * Recomputes a video waiting state on each call. Countdown types get freshly formatted time text,
 * or null once expired. ACTION asks the repository for the channel's stream state, and any other
 * type is returned unchanged.
 */
package unnamed

import android.content.Context

class TimerStateResolver(
    val context: Context,
    val store: ContentStore,
    val repository: StreamInfoRepository,
    val formatter: TimeFormatter
) {

    suspend fun invoke(state: VideoContent2): VideoContent2? {
        val currentTime = System.currentTimeMillis()
        val waitingContent = state.waitingContent
        return when (state.type) {
            VideoContent1.COUNTDOWN_SCHEDULED -> {
                // With no deadline the difference is 0 and the state never expires. For example, a
                // deadline 5000 ms ahead formats 5000, while one 1 ms past returns null.
                val difference = (state.deadline ?: currentTime) - currentTime
                val areTimeExpired = state.deadline?.let { difference < 0 } ?: false
                if (areTimeExpired) null
                else state.copy(
                    text = formatter.formatTime(
                        date = Math.abs(difference),
                        waitingContent = waitingContent,
                        isWithTimeText = false,
                    )
                )
            }

            VideoContent1.COUNTDOWN_QUEUE -> {
                val difference = (state.deadline ?: currentTime) - currentTime
                val toTime = state.toTime
                // Expiry uses the deadline difference but is checked only when toTime is set. A
                // null deadline gives a difference of 0, so that case never expires.
                val areTimeExpired = state.toTime?.let { difference < 0 } ?: false
                if (areTimeExpired) null
                else {
                    // The text is built from toTime itself rather than the remaining difference,
                    // and falls back to the current time.
                    val toTime =
                        toTime ?: currentTime
                    state.copy(
                        text = formatter.formatTime(
                            date = toTime,
                            waitingContent = waitingContent,
                            isWithTimeText = true,
                        )
                    )
                }
            }

            VideoContent1.ACTION -> {
                // A missing channelId is sent to the repository as an empty string.
                val channelId = state.channelId ?: ""
                when (repository.fetchUpdateAction(channelId)) {
                    // Description builds a new state with only the channel id and the action
                    // description text. Continue keeps the state, and End returns null.
                    StreamState.Description -> VideoContent2(
                        channelId = state.channelId,
                        waitingContent = context.getString(R.string.live_stream_action_description)
                    )
                    StreamState.Continue -> state
                    StreamState.End -> null
                }
            }

            else -> state
        }
    }
}
