/*
 * Maps each dispatcher property to the matching kotlinx Dispatchers value, read once when the
 * instance is built.
 */
package ru.renritec.core.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

internal class DispatchersProviderImpl : DispatchersProvider {
    override val io: CoroutineDispatcher = Dispatchers.IO
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val main: CoroutineDispatcher = Dispatchers.Main
    /**
     * Dispatchers.Main.immediate skips redispatching when the caller is already on the main
     * thread.
     */
    override val mainImmediate: CoroutineDispatcher = Dispatchers.Main.immediate
}
