// Written from its caller (RecommendationsRepository): runs block and gives its value or its error as a Result; a
// cancellation is thrown on, so the caller's coroutine still stops.
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data

import kotlin.coroutines.cancellation.CancellationException

internal inline fun <T> runCatchingNonCancellation(block: () -> T): Result<T> = try {
    Result.success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    Result.failure(e)
}
