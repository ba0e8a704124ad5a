/*
 * Handles a playlist load failure by storing the response code, or null when the error is not a
 * NetworkClientException with a response, then building an ErrorResult and calling onFinish with
 * null.
 */
package unnamed

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException

class NetworkErrorCoroutine(
    private val error: Throwable,
    private val playlist: PlaylistFeedSource,
    private val onFinish: (Any?) -> Unit,
) {
    operator fun invoke() {
        playlist.lastErrorCode = (error as? NetworkClientException)?.response?.response?.code
        ErrorResult(error)
        onFinish.invoke(null)
    }
}
