/*
 * Assembles the TV RemoteConfig by registering every TV and core toggle and config entry as its
 * feature set. It pairs that set with a Firebase data source, the application scope and the
 * settings provider.
 */
@file:JvmName("TvRemoteConfigFactoryKt")

package ru.renritec.multiplatform.shared.featuretoggle.tv

import kotlinx.coroutines.CoroutineScope
import ru.renritec.multiplatform.core.remoteconfig.RemoteConfig
import ru.renritec.multiplatform.core.remoteconfig.buildFeatures
import ru.renritec.multiplatform.core.remoteconfig.sources.remote.firebase.createFirebaseDataSource
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreConfigData
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureToggle
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider

public fun TvRemoteConfig(
    applicationScope: CoroutineScope,
    settingsProvider: SettingsProvider,
): RemoteConfig = RemoteConfig(
    buildFeatures {
        // The two TV enums back FeatureProviderImpl's getters; the two core enums back the values
        // BaseFeatureProvider reads.
        addAll(FeatureToggle.values())
        addAll(CoreFeatureToggle.values())
        addAll(ConfigData.values())
        addAll(CoreConfigData.values())
    },
    createFirebaseDataSource(),
    applicationScope,
    settingsProvider,
)
