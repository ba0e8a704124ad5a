/*
 * Stores the HTTP code from a network client error on the pager, increments its page count, and
 * reloads the current offset without appending.
 */
package unnamed

import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientException

class ErrorCodeHandler(
    private val pager: FeedPager,
    private val error: Throwable,
    private val onFinish: Function1<Throwable?, Unit>,
) {
    suspend operator fun invoke() {
        val networkError = error as? NetworkClientException

        // Errors that are not NetworkClientException, or that have no response, leave statusCode
        // null.
        val code = networkError?.response?.response?.code

        pager.statusCode = code
        pager.pageCount++
        pager.loadPage(
            page = pager.offset,
            throwable = onFinish,
            appending = false,
        )
    }
}
