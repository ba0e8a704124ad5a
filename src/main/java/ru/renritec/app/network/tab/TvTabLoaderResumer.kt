/*
 * Wraps a cancellable continuation as a response callback, letting callback-style loading resume a
 * suspended coroutine.
 */
package ru.renritec.app.network.tab

import kotlinx.coroutines.CancellableContinuation
import ru.renritec.multiplatform.core.utils.coroutines.resumeIfActive

internal class TvTabLoaderResumer(
    private val continuation: CancellableContinuation<TvTabLoaderResponse>
) : (TvTabLoaderResponse) -> Unit {
    override fun invoke(response: TvTabLoaderResponse) {
        // Delegates to resumeIfActive rather than calling resume directly.
        continuation.resumeIfActive(response)
    }
}
