package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The scope argument is ignored; only focusRequester is passed on.
 */
class FocusRequesterContinuation(
    private val focusRequester: v75,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        v75.a(focusRequester)
    }
}
