/*
 * Turns view type requests into item-creation jobs on the main thread. setPrefetchBound sends a
 * view type into a rendezvous channel, and start collects that channel, launching createItem once
 * per value received.
 */
package androidx.recyclerview.widget

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Используется для параментеров и кеширования создания конкретного viewType.
 * */
class ViewHoldersPrefetcher : CoroutineScope {

    /**
     * SupervisorJob keeps a failing child coroutine from cancelling the scope or its other
     * coroutines.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * Канал для приема событий предзагрузки viewType
     */
    @JvmField
    var viewHolderPrefetchEvent = Channel<Int>()

    fun setPrefetchBound(viewType: Int) {
        // The send runs in its own coroutine, so the caller never suspends. Until start collects,
        // the send stays suspended.
        launch {
            viewHolderPrefetchEvent.send(viewType)
        }
    }

    fun start() {
        // Каждое событие из канала запускает создание элемента своего viewType
        viewHolderPrefetchEvent.receiveAsFlow()
            .onEach { viewType ->
                launch {
                    createItem(viewType)
                }
            }
            .launchIn(this)
    }

    fun createItem(viewType: Int) {
        TODO()
    }

    fun onItemCreatedOutside(viewType: Int) {
        TODO()
    }

    fun stop() {
        TODO()
    }
}
