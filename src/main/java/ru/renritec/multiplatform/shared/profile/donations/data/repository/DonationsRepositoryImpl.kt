/*
 * Fetches suggested donation amounts and patches the profile's donation URL over the network,
 * turning the patch response into domain donation info through the expression parser. Both calls
 * run inside runSuspendCatching, so any exception comes back as a failed Result. Before that
 * Result is returned, onFailure reports the failure as a profile funnel error event; onFailure
 * does not change the Result.
 */
package ru.renritec.multiplatform.shared.profile.donations.data.repository

import ru.renritec.multiplatform.core.networkclient.utils.make
import ru.renritec.multiplatform.core.resources.ResourceProvider
import ru.renritec.multiplatform.core.tracking.InsightsTracker
import ru.renritec.multiplatform.core.tracking.events.FunnelEvent
import ru.renritec.multiplatform.core.tracking.events.stringRes
import ru.renritec.multiplatform.core.utils.coroutines.runSuspendCatching
import ru.renritec.multiplatform.shared.profile.donations.data.api.DonationsApi
import ru.renritec.multiplatform.shared.profile.donations.data.api.request.ProfileDonationRequest
import ru.renritec.multiplatform.shared.profile.donations.domain.DonationsExpressionParser
import ru.renritec.multiplatform.shared.profile.donations.domain.DonationsRepository
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.donations.DonationInfo
import ru.renritec.multiplatform.shared.profile.profilesettings.domain.donations.UpdateDonationUrlRepository

class DonationsRepositoryImpl(
    private val expressionParser: DonationsExpressionParser,
    private val resourceProvider: ResourceProvider,
    private val insightsTracker: InsightsTracker,
    private val donationsApi: DonationsApi,
) : DonationsRepository, UpdateDonationUrlRepository {

    /**
     * Keeps only the amount of each suggestion, in response order. An exception thrown while
     * fetching or unwrapping the response yields a failed Result.
     */
    override suspend fun getSuggestions(): Result<List<String>> {
        return runSuspendCatching {
            donationsApi.getSuggestions().make().suggestions.map { it.amount }
        }.onFailure { e ->
            resolveError(e)
        }
    }

    override suspend fun updateDonationUrl(
        url: String?
    ): Result<DonationInfo?> {
        return runSuspendCatching {
            // A null url clears the donation link
            val body = url?.let { ProfileDonationRequest(donationUrl = it) } ?: ProfileDonationRequest(donationUrl = null)
            // The parser receives the button text, URL and image from the patch response, and its
            // output becomes the success value, which may be null.
            donationsApi.patchDonations(body = body).make().let {
                expressionParser.invoke(
                    buttonText = it.buttonText,
                    donationUrl = it.donationUrl,
                    image = it.image,
                )
            }
        }.onFailure { e ->
            resolveError(e)
        }
    }

    /**
     * Sends only a generic profile error with a localized details string. The throwable itself is
     * neither inspected nor forwarded, and the failure still reaches the caller through the
     * Result.
     */
    private suspend fun resolveError(error: Throwable) {
        insightsTracker.trackFunnelEvent(
            FunnelEvent.Error(
                target = FunnelEvent.Target.PROFILE,
                details = resourceProvider.getString(FunnelEvent.Error.Details.PROFILE.stringRes())
            )
        )
    }
}
