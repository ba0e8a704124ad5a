/*
 * Tracks the current playing session id and guards media item resolution against it. Setting an id
 * updates the state flow at once and sends the id to the player asynchronously. Transactions built
 * here resolve items on the IO dispatcher, then fail if an item's session no longer matches the
 * current id. sessionCheckEnabled turns off both the check and the tracking of transactions.
 */
package ru.renritec.player.mediasession.session

import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import java.util.UUID
import ru.renritec.player.mediasession.session.transaction.MediaItemsTransaction
import ru.renritec.player.mediasession.session.transaction.MediaItemsTransactionImmediate
import ru.renritec.player.mediasession.session.transaction.mediaItemsTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.player.mediasession.MediaSessionPlayer

class PlayingSessionManager(
    private val playerScope: CoroutineScope
) {
    private val transactions: MutableList<MediaItemsTransaction> = arrayListOf()

    private val sessionIdState = MutableStateFlow<String?>(null)
    val currentPlayingSessionId = sessionIdState.asStateFlow()
    var sessionCheckEnabled = true


    fun setPlayingSessionId(player: MediaSessionPlayer, sessionId: String) {
        // The flow is updated before the command is launched, so checkSession sees the new id at
        // once, even before the service receives it.
        sessionIdState.value = sessionId
        playerScope.launch {
            val playingSessionIdBundle = bundleOf("PLAYING_SESSION_ID_KEY" to sessionId)
            player.sendCommand("PLAYING_SESSION_CHANGE_COMMAND", playingSessionIdBundle)
        }
    }

    /**
     * A new playing session: the service drops what it plays and takes only items of this id.
     */
    fun createNewPlayingSession(player: MediaSessionPlayer) {
        setPlayingSessionId(player, UUID.randomUUID().toString())
    }

    /**
     * After the playlist is cleared, a new session starts while the manager is enabled, so items
     * still resolving for the cleared playlist are refused.
     */
    fun resetPlayingSession(player: MediaSessionPlayer) {
        if (sessionCheckEnabled) {
            createNewPlayingSession(player)
        }
    }

    fun setEnabled(isEnabled: Boolean) {
        sessionCheckEnabled = isEnabled
    }

    fun createMediaItemsTransaction(
        mediaItems: List<MediaItem>,
        block: suspend (MediaItem) -> List<MediaItem>,
    ): MediaItemsTransaction {
        // An empty input resolves immediately to an empty list and is not tracked.
        if (mediaItems.isEmpty()) {
            return MediaItemsTransactionImmediate(emptyList())
        }

        fun createMapSingleTransaction(item: MediaItem): MediaItemsTransaction {
            val transaction = playerScope.mediaItemsTransaction {
                withContext(Dispatchers.IO) { block(item) }.also { checkSession(item) }
            }
            return transaction
        }
        fun createMapManyTransaction(items: List<MediaItem>): MediaItemsTransaction {
            val transaction = playerScope.mediaItemsTransaction {
                withContext(Dispatchers.IO) {
                    // Items are resolved one after another, and the session is checked after each
                    // one, so a session change partway through throws out of the block and no
                    // partial list is returned.
                    items.flatMap { item -> block(item).also { checkSession(item) } }
                }
            }
            return transaction
        }

        val result = when (mediaItems.size) {
            1 -> createMapSingleTransaction(mediaItems.first())
            else -> createMapManyTransaction(mediaItems)
        }

        // Незавершённые транзакции отслеживаются, пока включена проверка сессии
        if (sessionCheckEnabled) {
            transactions += result
            // onTerminate removes the transaction when it ends, so the list holds only the ones
            // still running.
            result.onTerminate {
                transactions -= it
            }
        }

        return result
    }

    /**
     * The flag is read when the check runs, not when the transaction was created. The item checked
     * is the input item, not the resolved ones: if it carries session A while the current id is
     * already B, error throws IllegalStateException with "Playing session A is ended".
     */
    private fun checkSession(mediaItem: MediaItem) {
        if (!sessionCheckEnabled) {
            return
        }
        val actualSessionId = mediaItem.playingSessionId
        if (actualSessionId != currentPlayingSessionId.value) {
            error("Playing session $actualSessionId is ended")
        }
    }
}
