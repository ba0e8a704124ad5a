package ru.renritec.multiplatform.core.utils.coroutines.events

/**
 * Интерфейс отправки событий.
 */
interface EventSender<T> {

    /** Отправляет событие без приостановки. */
    fun send(event: T)

    /** Отправляет событие корутиной. */
    suspend fun suspendSend(event: T)

}
