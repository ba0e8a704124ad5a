/*
 * Loads the offline statistics config by decoding the JSON string from the feature toggle
 * provider, falling back to a default-constructed config when either step fails.
 */
package ru.renritec.multiplatform.core.analytics.offlineanalytics.offlineconfig.data

import kotlinx.serialization.json.ClassDiscriminatorMode
import kotlinx.serialization.json.Json
import offlinestatdomain.OfflineStatConfigRepository
import offlinestatmodel.OfflineStatConfig
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureToggleProvider

internal class OfflineStatConfigRepositoryImpl(
    private val featureProvider: FeatureToggleProvider
) : OfflineStatConfigRepository {

    private val json = Json {
        classDiscriminatorMode = ClassDiscriminatorMode.NONE
    }

    /**
     * Built once per repository and returned by every failed load.
     */
    private val defaultConfig: OfflineStatConfig = OfflineStatConfig()

    override fun loadConfig(): OfflineStatConfig {
        // runCatching also catches exceptions from getOfflineStatConfig itself, not only decoding
        // errors.
        return runCatching {
            json.decodeFromString(
                OfflineStatConfig.serializer(),
                featureProvider.getOfflineStatConfig()
            )
        }.getOrDefault(defaultConfig)
    }

}
