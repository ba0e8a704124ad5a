package ru.renritec.multiplatform.core.utils.coroutines

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Runs [action] for every element at once and returns when all have finished.
 */
suspend fun <T> Iterable<T>.forEachAsync(action: suspend (T) -> Unit) {
    coroutineScope {
        map { async { action(it) } }.awaitAll()
    }
}
