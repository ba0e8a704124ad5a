/*
 * Fetches the advert-disable response for a subscription and channel and maps it to domain form.
 * Any exception from the fetch or the mapping comes back as a failed Result.
 */
package unnamed

import ru.renritec.multiplatform.shared.advertdisable.data.response.AdvertDisableResponse

class AdvertDisableResultMapper(
    val repository: AdvertDisableApi
) {

    suspend fun fetchAdvertDisable(subscriptionId: String, channelId: String) = runCatching {
        val response: AdvertDisableResponse = repository.fetchAdvertDisable(subscriptionId, channelId)
        response.toDomain()
    }

}
