/*
 * Extensions that launch flow collection in a scope or lifecycle, or run per-item work on a chosen
 * dispatcher.
 */
package ru.renritec.multiplatform.core.utils.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

fun <T> Flow<T>.collectIn(
    scope: CoroutineScope,
    block: suspend (T) -> Unit
): Job = onEach(block)
    .launchIn(scope)

fun <T> Flow<T>.observeAsTrigger(
    scope: CoroutineScope,
    block: suspend () -> Unit
): Job = onEach {
    // The emitted value is discarded, and each emission runs block once.
    block()
}.launchIn(scope)

fun <T> Flow<T>.collectInLifecycle(
    lifecycleOwner: LifecycleOwner,
    collect: suspend (T) -> Unit
) {
    // Collection pauses when the lifecycle falls below STARTED and restarts the upstream when it
    // returns. It ends only when lifecycleScope is cancelled, since no Job is returned.
    flowWithLifecycle(
        lifecycle = lifecycleOwner.lifecycle,
        minActiveState = Lifecycle.State.STARTED,
    ).collectIn(scope = lifecycleOwner.lifecycleScope, block = collect)
}

fun <T> Flow<T>.onEachDispatched(
    dispatcher: CoroutineDispatcher,
    block: suspend CoroutineScope.(T) -> Unit
): Flow<T> = onEach { value ->
    withContext(dispatcher) {
        // The flow suspends until block finishes on dispatcher, then passes the value on in the
        // collector's own context.
        block(value)
    }
}
