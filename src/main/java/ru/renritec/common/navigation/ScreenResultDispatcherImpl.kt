/*
 * Relays screen results to observers through a hot shared flow; callers dispatch without
 * suspending, and each active collector receives every result.
 */
package ru.renritec.common.navigation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

internal class ScreenResultDispatcherImpl(
    private val applicationScope: CoroutineScope
) : AppNavigator {

    /**
     * With no replay, a result emitted while nobody is collecting is lost.
     */
    private val resultFlow = MutableSharedFlow<ScreenResultDispatcher.Result>()

    override fun getResults(): Flow<ScreenResultDispatcher.Result> {
        return resultFlow.asSharedFlow()
    }

    override fun observe(
        scope: CoroutineScope,
        observer: (ScreenResultDispatcher.Result) -> Unit
    ) {
        resultFlow
            .onEach { observer(it) }
            .launchIn(scope)
    }

    override fun dispatchResult(result: ScreenResultDispatcher.Result) {
        // Emitting in the application scope keeps the caller from suspending while subscribers
        // receive the value.
        applicationScope.launch {
            resultFlow.emit(result)
        }
    }
}
