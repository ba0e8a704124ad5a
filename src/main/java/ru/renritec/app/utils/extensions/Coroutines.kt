/*
 * Maps elements concurrently and keeps them in input order; if any transform fails, the others are
 * cancelled and the error is rethrown.
 */
package ru.renritec.app.utils.extensions

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

suspend fun <T, R> Iterable<T>.mapAsync(transform: suspend (T) -> R): List<R> =
    coroutineScope {
        map { async { transform(it) } }.awaitAll()
    }
