/*
 * Implements the result channel by launching each emission on a main-thread scope owned by the
 * instance, so dispatchResult returns without suspending.
 */
package ru.renritec.dranevik.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

internal class AuthScreenResultDispatcherImpl : AuthScreenResultDispatcher {
    private val scope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * With no replay or buffer, a result emitted while nobody collects is lost, and emit suspends
     * until every current collector takes it.
     */
    private val mutableResultDispatcherEvent = MutableSharedFlow<AuthScreenResultDispatcher.Result>()

    override val resultDispatcherEvent: SharedFlow<AuthScreenResultDispatcher.Result> =
        mutableResultDispatcherEvent.asSharedFlow()

    override fun dispatchResult(result: AuthScreenResultDispatcher.Result) {
        dispatchResult(scope, result)
    }

    /**
     * A caller-supplied scope sets the dispatcher and cancellation of the emitting coroutine.
     */
    fun dispatchResult(scope: CoroutineScope, result: AuthScreenResultDispatcher.Result) {
        scope.launch {
            mutableResultDispatcherEvent.emit(result)
        }
    }
}
