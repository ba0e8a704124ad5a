/*
 * Sends events either without waiting or by suspending the caller.
 */
package ru.renritec.core.coroutines

interface EventSender<T> {

    fun send(event: T)

    suspend fun suspendSend(event: T)
}
