/*
 * Turns the server's subscription-turned-off payload into the domain model, converting the raw end
 * date into a localized description sentence. The nested Results and User classes follow the JSON
 * nesting results.user.vendorUserIdentifier.
 */
package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.shared.paidsubscriptions.R
import dev.icerock.moko.resources.StringResource
import ru.renritec.multiplatform.core.resources.ResourcesProvider as ResourceProvider
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.models.SubscriptionTurnedOff
import ru.renritec.mutliplatform.core.platformutils.formatRenritecServerDate

@Serializable
internal data class SubscriptionTurnedOffResponse(
    val results: Results
) {
    @Serializable
    internal data class Results(
        val user: User,
        val endTime: String
    ) {
        @Serializable
        internal data class User(
            val vendorUserIdentifier: String
        )
    }

    /**
     * The end date is reformatted to "dd MMMM yyyy" and passed as the argument of the description
     * string resource. If formatting returns null, endTime becomes an empty string instead of an
     * error.
     */
    fun toSubscriptionTurnedOff(resourcesProvider: ResourceProvider): SubscriptionTurnedOff {
        return SubscriptionTurnedOff(
            vendorUserIdentifier = results.user.vendorUserIdentifier,
            endTime = formatRenritecServerDate(
                date = results.endTime,
                newFormat = "dd MMMM yyyy",
            )?.let { formattedDate ->
                resourcesProvider.getString(
                    StringResource(R.string.paid_subscription_turned_off_description),
                    formattedDate
                )
            }.orEmpty()
        )
    }
}
