package ru.renritec.multiplatform.core.utils.coroutines.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The state's values as a read-only flow of events: the current value first, then each change.
 */
fun <T> StateFlow<T>.asEventFlow(): Flow<T> = this
