@file:JvmName("ScreenCancellationUtilsKt")

package ru.renritec.common.navigation.utils

import java.io.Serializable

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.common.navigation.ScreenTransactionIdentifier

/**
 * Позволяет подписаться на входящие сигналы об отмене текущего фрагмента
 * @param args аргументы текущего фрагмента (с TransactionId)
 */
fun ScreenResultDispatcher.getScreenCancellationEvent(
    args: ScreenTransactionIdentifier,
): Flow<Unit> {
    // Class equality is exact, so a request made with a subclass or superclass of the listener's
    // args class is ignored. A null identifier matches only another null. Each matching request
    // emits Unit.
    return getResults()
        .filterIsInstance<ScreenCancellationRequest>()
        .filter { it.argsClass == args::class.java && it.identifier == args.identifier }
        .map { }
}

/**
 * Позволяет "отправить сигнал в вызывающий фрагмент о том, что экран нужно закрыть"
 * @param args параметры текущего фрагмента
 */
fun ScreenResultDispatcher.dispatchCancelRequest(
    args: ScreenTransactionIdentifier
) {
    // Uses the runtime class of args, so it reaches only listeners whose args have that same
    // class.
    dispatchCancelRequest(argsClass = args::class.java, identifier = args.identifier)
}

/**
 * Позволяет "отправить сигнал в вызывающий фрагмент о том, что экран нужно закрыть"
 * @param argsClass класс аргументов закрываемого экрана
 * @param identifier идентификатор закрываемого экрана
 */
fun ScreenResultDispatcher.dispatchCancelRequest(
    argsClass: Class<out ScreenTransactionIdentifier>,
    identifier: Serializable?
) {
    // success is left at its default of true.
    ScreenCancellationRequest(
        argsClass = argsClass,
        identifier = identifier
    ).let(this::dispatchResult)
}
