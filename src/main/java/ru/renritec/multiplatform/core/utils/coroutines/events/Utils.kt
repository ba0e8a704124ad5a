package ru.renritec.multiplatform.core.utils.coroutines.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** Отправляет пустое событие. */
public fun EventSender<Unit>.call() {
    // Sends through the non-suspending path.
    send(Unit)
}

/**
 * Прокидывает обработку значения в [sender].
 *
 * @param sender отправщик событий
 * @param eventComposer конструктор событий
 */
fun <T, R> Flow<T>.triggerEventSender(
    sender: EventSender<R>,
    eventComposer: (T) -> R,
): Flow<T> {
    // onEach waits for suspendSend to return before passing the value on, so a slow sender holds
    // back the upstream flow.
    return onEach { event ->
        sender.suspendSend(eventComposer(event))
    }
}

/**
 * Создает [CoroutineScope] на диспатчере Dispatchers.Main.immediate для [EventSender].
 *
 * Внимание! Необходимо выполнять [CoroutineScope.cancel] для очистки ресурсов.
 */
fun createEventSenderScope(): CoroutineScope = CoroutineScope(context = Dispatchers.Main.immediate)
