package unnamed

import kotlinx.coroutines.CoroutineScope

class RequestCoroutine(
    private val owner: RequestDispatcher,
) {

    /**
     * Never read or set by invoke.
     */
    var request: PendingRequest? = null

    suspend operator fun invoke(scope: CoroutineScope) {
        // The body always fails; nothing is dispatched.
        throw NullPointerException()
    }
}
