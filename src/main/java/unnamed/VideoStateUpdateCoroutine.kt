/*
 * Toggles a video's membership: the id is marked in-flight in extraKeys, the call waits for the
 * enabled check, then one of two repository calls runs depending on whether allowedKeys already
 * holds the id. Afterwards the in-flight mark is cleared; success updates allowedKeys and emits an
 * added or removed event, failure is classified for onError.
 */
package unnamed

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException

public suspend fun VideoStateUpdateCoroutine(
    controller: SessionController5,
    videoId: String,
    onSuccess: OneArgFunction?,
    onError: OneArgFunction?,
) {
    // Compare-and-set loop: retries on a fresh copy whenever another writer changed the set first,
    // so no concurrent change is lost.
    while (true) {
        val currentSet3 = controller.extraKeys.value
        val newSet = currentSet3.toMutableSet()
        newSet.add(videoId)

        if (controller.extraKeys.compareAndSet(currentSet3, newSet)) {
            break
        }
    }
    controller.drainPending()

    // Suspends until the settings state satisfies EnabledCheckJob.
    controller.settings.state
        .asStateFlow()
        .awaitValue(EnabledCheckJob())

    val currentSet4 = controller.allowedKeys.value
    val alreadyExists = currentSet4.contains(videoId)

    // A present id takes the Variant call and later counts as a removal; an absent id counts as an
    // addition.
    val result = if (alreadyExists) {
        controller.repository.callSafelyVariant(videoId)
    } else {
        controller.repository.callSafely(videoId)
    }

    // The in-flight mark is cleared on success and failure alike, before any callback runs.
    while (true) {
        val currentSet = controller.extraKeys.value
        val newSet = currentSet.toMutableSet()
        newSet.remove(videoId)

        if (controller.extraKeys.compareAndSet(currentSet, newSet)) {
            break
        }
    }
    controller.drainPending()

    when {
        result !is FailureResult && !alreadyExists -> {
            // onSuccess receives true for an addition and false for a removal.
            onSuccess?.invoke(true)

            while (true) {
                val currentSet2 = controller.allowedKeys.value
                val newSet2 = currentSet2.toMutableSet()
                newSet2.add(videoId)

                if (controller.allowedKeys.compareAndSet(currentSet2, newSet2)) {
                    break
                }
            }
            controller.flow.emit(VideoAddedEvent(videoId))
        }

        result !is FailureResult && alreadyExists -> {
            onSuccess?.invoke(false)

            while (true) {
                val currentSet = controller.allowedKeys.value
                val newSet = currentSet.toMutableSet()
                newSet.remove(videoId)

                if (controller.allowedKeys.compareAndSet(currentSet, newSet)) {
                    break
                }
            }
            controller.flow.emit(VideoRemovedEvent(videoId))
        }

        result is FailureResult -> {
            val exception = ResultWrapper2.exceptionOf(result)
            // IO, timeout, socket-timeout and general network failures become RetryableError;
            // every other exception becomes NonRetryableError.
            val domainError = when (exception) {
                is NetworkClientException.IOException,
                is NetworkClientException.TimeoutException,
                is NetworkClientException.SocketTimeoutException,
                is NetworkClientException.NetworkException -> {
                    RetryableError
                }
                else -> {
                    NonRetryableError
                }
            }

            onError?.invoke(domainError)
        }
    }
}
