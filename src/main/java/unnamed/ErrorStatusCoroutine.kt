/*
 * Records a failed feed load as an ErrorState, then reports completion to onFinish with null.
 */
package unnamed

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException

private suspend fun FeedPageLoader.ErrorStatusCoroutine(
    error: Throwable,
    onFinish: (Any?) -> Unit
) {
    val exception = error as? NetworkClientException
    // The code is null when the error is not a NetworkClientException.
    statusCode = exception?.response?.response?.code
    currentState = ErrorState(error)

    onFinish(null)
}
