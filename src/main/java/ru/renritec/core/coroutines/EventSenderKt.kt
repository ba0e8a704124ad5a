/*
 * Helpers for EventSender: a Unit shortcut, the default scope on Dispatchers.Main.immediate, and a
 * flow operator that forwards each value as an event.
 */
@file:JvmName("EventSenderKt")

package ru.renritec.core.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

fun EventSender<Unit>.call() = send(Unit)

internal fun createEventSenderScope() = CoroutineScope(Dispatchers.Main.immediate)

fun <T, R> Flow<T>.triggerEventSender(
    sender: EventSender<R>,
    eventComposer: (T) -> R
): Flow<T> {
    return onEach {
        // Each upstream value waits until its composed event is sent.
        sender.suspendSend(eventComposer(it))
    }
}
