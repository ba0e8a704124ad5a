/*
 * Gives event.a a sign from N, chooses bqf.d or bqf.c by J, and passes the result to M.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun k64.dragEventCoroutine(scope: CoroutineScope, event: i54) {
    M.invoke(
        scope,
        bqf.g(
            (if (N) -1 else 1).toFloat(), event.a
        ).let { if (J == lc9.Vertical) bqf.d(it) else bqf.c(it) }
    )
}
