package ru.renritec.player.mediasession.session

import androidx.core.os.bundleOf
import androidx.media3.common.D_2
import transaction.CompositeMetricsConfig
import transaction.MediaItemsTransaction
import transaction.PreloadLooper
import transaction.PromoController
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
    val sessionId = sessionIdState.asStateFlow()
    var sessionCheckEnabled = true


    fun setPlayingSessionId(player: MediaSessionPlayer, sessionId: String) {
        // The state is set synchronously, before the launched send. checkSession therefore rejects
        // items of the old session at once, even before the content plugin hears of the change.
        sessionIdState.value = sessionId
        playerScope.launch {
            val playingSessionIdBundle = bundleOf("PLAYING_SESSION_ID_KEY" to sessionId)
            player.contentPlugin.send("PLAYING_SESSION_CHANGE_COMMAND", playingSessionIdBundle)
        }
    }

    fun createMediaItemsTransaction(
        mediaItems: List<D_2>,
        block: suspend (D_2) -> List<D_2>,
    ): MediaItemsTransaction {
        // An empty list gives an already completed success with an empty result and starts no
        // work.
        if (mediaItems.isEmpty()) {
            return PreloadLooper.completed(PreloadLooper.success(emptyList()))
        }

        fun createMapSingleTransaction(item: D_2): PromoController {
            val transaction = CompositeMetricsConfig.start(playerScope) {
                withContext(Dispatchers.IO) { block(item) }.also { checkSession(item) }
            }
            return transaction
        }
        // Items are mapped one after another, and the results are flattened in input order. For
        // example, [a, b] and [c] become [a, b, c]. A failed session check after any item stops
        // the remaining items.
        fun createMapManyTransaction(items: List<D_2>): PromoController {
            val transaction = CompositeMetricsConfig.start(playerScope) {
                withContext(Dispatchers.IO) {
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
            result.onFinished {
                transactions -= it
            }
        }

        return result
    }

    /**
     * This runs after block. A stale item fails with IllegalStateException, and that failure fails
     * its transaction.
     */
    private fun checkSession(mediaItem: D_2) {
        if (!sessionCheckEnabled) {
            return
        }
        val actualSessionId = mediaItem.sessionId()
        if (actualSessionId != sessionId.value) {
            error("Playing session $actualSessionId is ended")
        }
    }
}
