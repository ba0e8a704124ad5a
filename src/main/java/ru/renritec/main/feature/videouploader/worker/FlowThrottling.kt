package ru.renritec.main.feature.videouploader.worker

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Passes every value on, running [action] for the first and then at most once per [periodMillis]. */
internal fun <T> Flow<T>.onEachThrottled(periodMillis: Long, action: suspend (T) -> Unit): Flow<T> = flow {
    var last: Long? = null
    collect { value ->
        val now = System.currentTimeMillis()
        if (last == null || now - last!! >= periodMillis) {
            last = now
            action(value)
        }
        emit(value)
    }
}
