/*
 * Ktorfit interface whose call sends a HEAD request to the live health path.
 */
package unnamed

import de.jensklingenberg.ktorfit.http.HEAD as Endpoint

interface HealthApi {

    @Endpoint("api/health/live")
    suspend fun checkLive()

}
