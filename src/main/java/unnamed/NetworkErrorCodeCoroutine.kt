/*
 * Stores the response code carried by a NetworkClientException on the loader, or null for any
 * other error, then calls onFinish(null).
 */
package unnamed

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException

class NetworkErrorCodeCoroutine(
    private val pagedLoader: PagedResourceLoader,
    private val error: Throwable,
    private val onFinish: OneArgFunction<Unit?>,
) {

    operator fun invoke() {
        pagedLoader.errorCode = (error as? NetworkClientException)?.response?.response?.code
        onFinish(null)
    }
}
