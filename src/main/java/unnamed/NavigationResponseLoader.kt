package unnamed

import kotlinx.coroutines.withTimeoutOrNull
import ru.renritec.tv.feature.sidebar.api.response.NavigationResponse

/**
 * Loads navigation response with a hard timeout.
 *
 * Returns null in two cases:
 * - the request timed out,
 * - the request completed with an error.
 */
internal class NavigationResponseLoader(
    private val navigationApi: NavigationApi,
) {

    /**
     * [timeout] — maximum time in milliseconds to wait for the response.
     */
    suspend fun loadNavigation(timeout: Long): NavigationResponse? {
        // A timeout makes withTimeoutOrNull return null. An error becomes a failed Result, which
        // getOrNull also turns into null.
        val withTimeoutOrNullResult = withTimeoutOrNull(timeout) {
            runCatching {
                navigationApi.loadNavigation()
            }
        }
        val result = withTimeoutOrNullResult
            ?.getOrNull()

        return result
    }
}
