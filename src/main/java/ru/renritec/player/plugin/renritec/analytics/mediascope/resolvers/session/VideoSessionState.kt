/*
 * Models the video session as a state machine whose handleAction returns the next state and leaves
 * the current one unchanged. States go Ended → Loaded → Stopped → Ended and carry SessionInfo
 * forward. These classes compare by reference, so returning this means no transition.
 */
package ru.renritec.player.plugin.renritec.analytics.mediascope.resolvers.session

sealed class VideoSessionState(val sessionInfo: SessionInfo) {

    /**
     * Return this when the action changes nothing, because the caller treats any new instance as a
     * state change.
     */
    abstract fun handleAction(action: SessionResolverAction): VideoSessionState

    class VideoSessionEnded(state: SessionInfo) : VideoSessionState(state) {

        override fun handleAction(action: SessionResolverAction): VideoSessionState {
            return when (action) {
                is SessionResolverAction.VideoLoaded -> {
                    // Only VideoLoaded opens a session. copy replaces mediaItem and keeps the
                    // current watchedTillEnd.
                    VideoLoadedState(
                        sessionInfo.copy(
                            mediaItem = action.mediaItem
                        )
                    )
                }

                else -> {
                    this
                }
            }
        }

    }

    class VideoLoadedState(state: SessionInfo) : VideoSessionState(state) {
        override fun handleAction(action: SessionResolverAction): VideoSessionState {
            return when (action) {
                is SessionResolverAction.MediaReasonUpdated -> {
                    val isSuitableTransitionReason = isReasonSuitableForStop(action.reason)
                    // Stops only when a different item replaces this one after a seek, auto or
                    // playlist change. For example, loaded A followed by AUTO for B stops A, while
                    // REPEAT, or A again, keeps the session.
                    if (sessionInfo.mediaItem != action.mediaItem && isSuitableTransitionReason) {
                        VideoStoppedState(sessionInfo)
                    } else {
                        this
                    }
                }

                is SessionResolverAction.VideoPlayedTillEnd -> {
                    // This is the only path that sets watchedTillEnd, which onVideoStopped then
                    // reports.
                    VideoStoppedState(
                        sessionInfo.copy(
                            watchedTillEnd = true
                        )
                    )
                }

                is SessionResolverAction.VideoClosedExternally -> {
                    VideoStoppedState(sessionInfo)
                }

                else -> {
                    this
                }
            }
        }
    }

    /**
     * Промежуточное состояние: после onVideoStopped переходит в VideoSessionEnded.
     */
    class VideoStoppedState(state: SessionInfo) : VideoSessionState(state) {
        override fun handleAction(action: SessionResolverAction): VideoSessionState {
            return when (action) {
                is SessionResolverAction.MediaReasonUpdated,
                is SessionResolverAction.VideoPlayedTillEnd,
                is SessionResolverAction.VideoClosedExternally -> {
                    // For actions other than VideoPlayedTillEnd, the resolver sends the same
                    // action again, so Stopped is left within that call.
                    VideoSessionEnded(sessionInfo)
                }

                else -> {
                    this
                }
            }
        }

    }
}
