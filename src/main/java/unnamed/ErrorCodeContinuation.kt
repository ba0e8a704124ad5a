/*
 * Stores on the builder the response code carried by a NetworkClientException, or null for any
 * other error or a missing response, then calls onLoad.
 */
package unnamed

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException

class ErrorCodeContinuation (private val continuation: PeriodicWorkBuilder, private val error: Throwable, private val onLoad: () -> Unit) {
	operator fun invoke() {
		continuation.errorCode = (error as? NetworkClientException)?.a()?.response?.code
		onLoad.invoke()
	}
}
