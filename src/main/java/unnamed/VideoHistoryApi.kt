/*
 * Declares a Ktorfit DELETE request to api/video/history that returns no result.
 */
package unnamed

import de.jensklingenberg.ktorfit.http.DELETE as o73

interface VideoHistoryApi {
    @o73("api/video/history")
    suspend fun getHistoryPage()
}
