/*
 * Runs transform on every element in concurrent coroutines, returning results in input order; one
 * failure cancels the rest.
 */
package ru.renritec.player.core.utls

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun <T, R> Iterable<T>.mapAsync(transform: suspend (T) -> R): List<R> = coroutineScope {
    map { async { transform(it) } }.awaitAll()
}
