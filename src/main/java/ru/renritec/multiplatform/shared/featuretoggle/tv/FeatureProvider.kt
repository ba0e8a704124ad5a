/*
 * Gives the TV a provider type that adds nothing to CoreFeatureProvider;
 * FeatureProvider(remoteConfig) builds the internal implementation.
 */
package ru.renritec.multiplatform.shared.featuretoggle.tv

import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider

interface FeatureProvider : CoreFeatureProvider {
    companion object {
        operator fun invoke(remoteConfig: RemoteConfig): FeatureProvider {
            return FeatureProviderImpl(remoteConfig)
        }
    }
}
