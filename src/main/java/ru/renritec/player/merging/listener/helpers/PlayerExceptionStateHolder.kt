/*
 * Creates a PlaybackException for the merging player when the selected target is unavailable or
 * failed to initialize, and clears it when that condition ends. While the player is prepared,
 * invalidate maps the target's status straight to an error or to none. While it is not prepared,
 * invalidate never sets an error; it only clears one that no longer matches the selected target or
 * its status. The tag of the target that raised the error is kept so that switching targets can be
 * detected.
 */
package ru.renritec.player.merging.listener.helpers

import androidx.media3.common.FlagSet
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import ru.renritec.player.merging.listener.base.MergingPlayerHelper

internal class PlayerExceptionStateHolder(
    private val listeners: Set<Player.Listener>,
    private val prepareStateHolder: PlayerPrepareStateHolder,
) : MergingPlayerHelper() {

    var exception: PlaybackException? = null
        private set
    val hasException: Boolean
        get() = exception != null
    /**
     * Tag of the target that was selected when the error was last set; read only by
     * validateErrorOnNotPreparedState.
     */
    private var targetTagWithException: String? = null
    val targetTag: String
        get() = player.selectedTarget.tag

    fun reset() {
        hideException()
    }

    fun invalidate() {
        val isPrepare = prepareStateHolder.isPlayerPrepare
        val status = player.selectedTarget.status.value

        if (!isPrepare) {
            validateErrorOnNotPreparedState()
        } else {
            when {
                // 1000001 - плеер недоступен, 1000002 - ошибка инициализации плеера
                status?.isNotAvailable == true -> setException(1000001)
                status?.isInitializeFailed == true -> setException(1000002)
                else -> hideException()
            }
        }
    }

    private fun setException(errorCode: Int) {
        // The tag is updated even when the early return below skips the notification.
        targetTagWithException = targetTag

        val currentException = exception
        // The same code already held is not reported again. A different code replaces it: 1000001
        // followed by 1000002 sends two notifications.
        if (currentException != null && currentException.errorCode == errorCode) {
            return
        }

        exception = createPlayerInitializationException(errorCode)
        notifyException(exception)
    }

    private fun hideException() {
        targetTagWithException = null
        // Listeners are notified only when an error was actually held.
        if (hasException) {
            exception = null
            notifyException(null)
        }
    }

    private fun notifyException(exception: PlaybackException?) {
        val events = Player.Events(FlagSet.Builder().add(Player.EVENT_PLAYER_ERROR).build())

        listeners.forEach { listener ->
            exception?.let { listener.onPlayerError(it) }
            listener.onPlayerErrorChanged(exception)
            listener.onEvents(player, events)
        }
    }

    private fun createPlayerInitializationException(initializationErrorCode: Int): PlaybackException {
        val message = when (initializationErrorCode) {
            1000001 -> "Player not available"
            1000002 -> "Player initialization failed"
            else -> error("Unknown player initialization errorCode:$initializationErrorCode")
        }
        return PlaybackException(
            message,
            null,
            initializationErrorCode
        )
    }

    private fun validateErrorOnNotPreparedState() {
        val exception = exception
        if (exception != null) {
            val exceptionErrorCode = exception.errorCode
            val targetTagWithException = targetTagWithException
            // For example, an error raised on target "A" is cleared once target "B" is selected.
            if (targetTagWithException != targetTag) {
                hideException()
                return
            }
            val status = player.selectedTarget.status.value
            val errorCode = when {
                status?.isNotAvailable == true -> 1000001
                status?.isInitializeFailed == true -> 1000002
                else -> -1
            }

            if (exceptionErrorCode != errorCode) {
                hideException()
            }
        }
    }
}
