package ru.renritec.multiplatform.core.utils.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Emits Unit each time any of the flows emits, once every flow has emitted at least once; the
 * callers read the flows' current values themselves.
 */
fun List<Flow<*>>.combineAllAsUnit(): Flow<Unit> = combine(this) { }
