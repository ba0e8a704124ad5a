package ru.renritec.multiplatform.core.utils.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Emits Unit for each value, for callers that only need to know that something happened.
 */
fun Flow<*>.asUnitFlow(): Flow<Unit> = map { }
