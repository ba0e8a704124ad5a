/*
 * Lets callers get coroutine dispatchers through an interface instead of the global Dispatchers
 * object; create returns the standard implementation.
 */
package ru.renritec.core.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Интерфейс для получения диспатчеров корутин
 * Использовать вместо [Dispatchers]
 */
interface DispatchersProvider {
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
    val main: CoroutineDispatcher
    val mainImmediate: CoroutineDispatcher

    companion object {
        fun create(): DispatchersProvider = DispatchersProviderImpl()
    }
}
