package ru.renritec.multiplatform.core.utils.coroutines.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Очередь событий одному подписчику: события доставляются по порядку, каждое один раз.
 * postUnique не ставит событие, равное уже ждущему в очереди.
 */
class EventsQueue(
    private val scope: CoroutineScope,
) {

    private val channel = Channel<Any>(Channel.UNLIMITED)

    private val pending = mutableListOf<Any>()

    fun post(event: Any) {
        synchronized(pending) { pending.add(event) }
        scope.launch { channel.send(event) }
    }

    fun postUnique(event: Any) {
        synchronized(pending) {
            if (event in pending) return
            pending.add(event)
        }
        scope.launch { channel.send(event) }
    }

    fun events(): Flow<Any> = channel.receiveAsFlow().onEach { event ->
        synchronized(pending) { pending.remove(event) }
    }
}
