package ru.renritec.multiplatform.core.utils.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Emits Unit for each value, for callers that only need to know that something happened.
 */
fun Flow<*>.asUnitFlow(): Flow<Unit> = map { }

/**
 * Emits [value] in a coroutine of [scope], so a setter outside a coroutine can hand a value to the flow.
 */
fun <T> MutableSharedFlow<T>.emitInScope(scope: CoroutineScope, value: T): Job =
    scope.launch { emit(value) }
