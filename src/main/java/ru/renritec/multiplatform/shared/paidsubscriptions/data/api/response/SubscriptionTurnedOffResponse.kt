package ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response

import kotlinx.serialization.Serializable
import ru.renritec.multiplatform.shared.paidsubscriptions.R
import unnamed.DateParser
import unnamed.ResourceProvider
import unnamed.SubscriptionTurnedOff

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
     * endTime holds the full turned-off description text with the ISO end time formatted as "dd
     * MMMM yyyy", not the raw timestamp.
     */
    fun toSubscriptionTurnedOff(resourcesProvider: ResourceProvider): SubscriptionTurnedOff {
        // If DateParser.format returns null, endTime becomes an empty string instead of a
        // description with no date.
        return SubscriptionTurnedOff(
            vendorUserIdentifier = results.user.vendorUserIdentifier,
            endTime = DateParser.format(
                timeStampIso = results.endTime,
                pattern = "dd MMMM yyyy",
            )?.let { formattedDate ->
                resourcesProvider.getString(
                    resource = R.string.paid_subscription_turned_off_description,
                    formattedDate
                )
            }.orEmpty()
        )
    }
}
