package ru.renritec.multiplatform.shared.featuretoggle.main

import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider

/**
 * Adds download retention periods, in days, and a VPN banner flag.
 */
interface FeatureProvider : CoreFeatureProvider {
    val myDownloadsPersistenceDays: Int
    val myDownloadsPlaylistPersistenceDays: Int
    val geolocationDialogConfig: String
    fun getIsVpnBannerFeatureEnabled(): Boolean

    /** The remote config's value of [feature] (the main screen reads its upload animation flag so). */
    fun <T : Any> getFeatureValue(feature: FeatureData<T>): T

    companion object {
        /** FeatureProvider(remoteConfig), as the TV provider is built; the implementation stays internal. */
        operator fun invoke(remoteConfig: RemoteConfig): FeatureProvider = FeatureProviderImpl(remoteConfig)
    }
}
