/*
 * Loads the AdvertDisable record for a subscription, passing clientType as channelId. A failed
 * result yields null instead of throwing.
 */
package unnamed

import ru.renritec.multiplatform.shared.advertdisable.domain.model.AdvertDisable

internal class TermsRepository(
    val service: AdvertDisableResultMapper
) {
    suspend fun loadTerms(id: String, clientType: String): AdvertDisable? {
        return service.fetchAdvertDisable(
            subscriptionId = id,
            channelId = clientType
        ).getOrNull()
    }
}
