/*
 * Records a failed load's next link and error status on the loader, then finishes with null.
 */
package unnamed

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException

internal class InlineSourceErrorHandler(
    private val owner: InlineSourceLoader,
    private val error: Throwable,
    private val onFinish: (Any?) -> Unit
) {
    suspend operator fun invoke() {
        owner.nextUrl = owner.items?.next

        // Stays null for errors that are not NetworkClientException.
        owner.statusCode = (error as? NetworkClientException)?.response?.status?.code
        onFinish(null)
    }
}
