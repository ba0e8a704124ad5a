/*
 * Holds offline analytics settings decoded with kotlinx.serialization, with each serialized key
 * mapped to a property; every property has a default so partial input still decodes.
 */
package ru.renritec.multiplatform.shared.offlineanalytics.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OfflineStatConfig(
    @SerialName("fRun")
    val isOfflineAnalyticsEnabled: Boolean = DEFAULT_IS_OFFLINE_ANALYTICS_ENABLED,
    val daysToStoreView: Int = DEFAULT_DAYS_TO_STORE_VIEW,
    @SerialName("nBatchSize")
    val maxMessagesInPackage: Int = DEFAULT_MAX_MESSAGES_IN_PACKAGE,
    @SerialName("secBatchDelay")
    val sendingPackagesDelaySec: Int = DEFAULT_INTERVAL_BETWEEN_SENDING_PACKAGES_SEC
) {
    /**
     * Defaults fill in for any key missing from the input, for example enabled with batches of 10
     * sent 5 seconds apart; daysToStoreView has no SerialName, so its key is the property name.
     */
    private companion object {
        const val DEFAULT_IS_OFFLINE_ANALYTICS_ENABLED = true
        const val DEFAULT_DAYS_TO_STORE_VIEW = 7
        const val DEFAULT_MAX_MESSAGES_IN_PACKAGE = 10
        const val DEFAULT_INTERVAL_BETWEEN_SENDING_PACKAGES_SEC = 5
    }
}
