package ru.renritec.multiplatform.core.utils.coroutines

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Passes a value on, then drops the values that come within [durationMillis] of it.
 */
fun <T> Flow<T>.throttle(durationMillis: Long): Flow<T> = flow {
    var lastEmitted = 0L
    collect { value ->
        val now = System.currentTimeMillis()
        if (lastEmitted == 0L || now - lastEmitted >= durationMillis) {
            lastEmitted = now
            emit(value)
        }
    }
}
