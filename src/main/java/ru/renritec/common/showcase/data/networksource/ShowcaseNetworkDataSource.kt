/*
 * Loads a resource response from a URL as a Result; countRetry equal to Int.MIN_VALUE leaves the
 * retry count unset.
 */
package ru.renritec.common.showcase.data.networksource

import ru.renritec.showcase.data.model.resource.RtResourceResponse

internal interface ShowcaseNetworkDataSource {
    suspend fun load(
        url: String,
        isSkipCache: Boolean,
        isConnectionRetriever: Boolean = true,
        countRetry: Int = Int.MIN_VALUE,
    ): Result<RtResourceResponse>
}
