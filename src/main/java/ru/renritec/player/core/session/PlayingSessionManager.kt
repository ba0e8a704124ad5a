/*
 * Tracks the current playing session id and builds media-item transactions that reject items whose
 * session is no longer current. Setting a session updates a state flow, then sends a command to
 * the player asynchronously. Each non-empty transaction runs on the IO dispatcher, checks every
 * item's session id extra against the current id, and then applies the caller's transform. While
 * checking is enabled, each new transaction is kept in a list until it terminates.
 */
package ru.renritec.player.core.session

import androidx.core.os.bundleOf
import androidx.media3.common.MediaItem
import com.google.common.util.concurrent.Futures
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.player.core.player.Player
import ru.renritec.player.core.utls.mapAsync
import ru.renritec.player.mediasession.session.transaction.MediaItemsTransaction
import ru.renritec.player.mediasession.session.transaction.MediaItemsTransactionImmediate
import ru.renritec.player.mediasession.session.transaction.mediaItemsTransaction

internal class PlayingSessionManager(
    private val scope: CoroutineScope,
) {
    /**
     * Holds only transactions created while checking was enabled; each one is removed when it
     * terminates.
     */
    val transactions: MutableList<MediaItemsTransaction> = mutableListOf()
    val sessionIdState = MutableStateFlow<String?>(null)

    val sessionIdFlow: StateFlow<String?> = sessionIdState.asStateFlow()

    var sessionCheckEnabled: Boolean = true

    fun setPlayingSessionId(
        player: Player,
        sessionId: String,
    ) {
        // The state is set before the command is launched, so checks that run right away already
        // compare against the new id.
        sessionIdState.value = sessionId
        scope.launch {
            player.sendCommand(
                "PLAYING_SESSION_CHANGE_COMMAND",
                bundleOf("PLAYING_SESSION_ID_KEY" to sessionId),
            )
        }
    }

    fun createMediaItemsTransaction(
        mediaItems: List<MediaItem>,
        mediaItemTransform: suspend (MediaItem) -> List<MediaItem>,
    ): MediaItemsTransaction {
        val result: MediaItemsTransaction
        when {
            mediaItems.isEmpty() -> {
                // Empty input completes at once with an empty list; no session check or transform
                // runs.
                result = MediaItemsTransactionImmediate(Futures.immediateFuture(emptyList()))
            }
            mediaItems.size == 1 -> {
                val transaction = scope.mediaItemsTransaction {
                    withContext(Dispatchers.IO) {
                        val mediaItem = mediaItems.first()
                        // Throws IllegalStateException on a session mismatch, so the transform is
                        // never reached for a stale item.
                        checkPlayingSession(mediaItem)
                        mediaItemTransform(mediaItem)
                    }
                }
                // The flag is read here at creation time for tracking; checkPlayingSession reads
                // it again when the item is processed.
                if (sessionCheckEnabled) {
                    transactions.add(transaction)
                    subscribeOnMediaItemsTransaction(transaction)
                }
                result = transaction
            }
            else -> {
                val transaction = scope.mediaItemsTransaction {
                    withContext(Dispatchers.IO) {
                        mediaItems
                            .mapAsync {
                                // One stale item throws inside its own mapping; the per-item
                                // result lists are then flattened into one.
                                checkPlayingSession(it)
                                mediaItemTransform(it)
                            }
                            .flatten()
                    }
                }
                if (sessionCheckEnabled) {
                    transactions.add(transaction)
                    subscribeOnMediaItemsTransaction(transaction)
                }
                result = transaction
            }
        }
        return result
    }

    // Removes the transaction from the active list once it has completed.
    private fun subscribeOnMediaItemsTransaction(transaction: MediaItemsTransaction) {
        val block: (MediaItemsTransaction) -> Unit = transactions::remove
        transaction.onTerminate(block)
    }

    private fun checkPlayingSession(mediaItem: MediaItem) {
        if (!sessionCheckEnabled) return
        // Missing extras or a missing key give null, which passes only while no session id has
        // been set.
        val transactionSessionId = mediaItem.mediaMetadata.extras?.getString("PLAYING_SESSION_ID_KEY")
        check(transactionSessionId == sessionIdFlow.value) { "Playing session $transactionSessionId is ended" }
    }
}
