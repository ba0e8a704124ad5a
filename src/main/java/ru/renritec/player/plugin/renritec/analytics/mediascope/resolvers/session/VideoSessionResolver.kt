package ru.renritec.player.plugin.renritec.analytics.mediascope.resolvers.session

/**
 * Resolver для сессии видео - между привязкой mediaItem к плееру и его
 * убиранием из плеера отправляет определенные события, описанные внутри.
 */
class VideoSessionResolver(
    private val onVideoStopped: (isVideoPlayedTillEnd: Boolean) -> Unit,
    private val onVideoSessionEnded: () -> Unit
) {

    /**
     * Starting as ended means only VideoLoaded can open a session.
     */
    private var sessionState: VideoSessionState = VideoSessionState.VideoSessionEnded(SessionInfo())

    fun handleAction(action: SessionResolverAction) {
        val newState = sessionState.handleAction(action)
        // States are plain classes compared by reference, so a handler that returns `this`
        // triggers no callbacks.
        if (newState != sessionState) {
            sessionState = newState
            onStateChanged(sessionState, action)
        }
    }

    private fun onStateChanged(newState: VideoSessionState, action: SessionResolverAction) {
        // При переходе из сессии в STOPPED состояние, кидаем onVideoStopped с соответствующим значением
        if (newState is VideoSessionState.VideoStoppedState) {
            onVideoStopped(
                newState.sessionInfo.watchedTillEnd
            )

            // Если был переход не по видео досмотренности в таймлайне
            if (action != SessionResolverAction.VideoPlayedTillEnd) {
                // Re-sending the same action moves the stopped state to VideoSessionEnded in this
                // call. After VideoPlayedTillEnd it stays stopped until the next action.
                handleAction(action)
            }
        } else if (newState is VideoSessionState.VideoSessionEnded) {
            onVideoStopped(
                newState.sessionInfo.watchedTillEnd
            )
            onVideoSessionEnded()
        }
    }

}
