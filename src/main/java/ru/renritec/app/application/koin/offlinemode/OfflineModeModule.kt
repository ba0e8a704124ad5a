/*
 * Builds a Koin module that provides one OfflineModeManager, created by OfflineModeManagerFactory
 * from the container's network client, its utilities and a coroutine scope. The module is a
 * function so that the FeatureProvider passed by its caller is captured for the feature check.
 */
package ru.renritec.app.application.koin.offlinemode

import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.utils.NetworkClientUtils
import ru.renritec.multiplatform.shared.featuretoggle.core.FeatureProvider
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManagerFactory
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

fun offlineModeModule(featureProvider: FeatureProvider) = module {
    single<OfflineModeManager> {
            OfflineModeManagerFactory.create(
                networkClient = get<NetworkClient>(),
                networkClientUtils = get<NetworkClientUtils>(),
                scope = get<CoroutineScope>(),
                isFeatureEnabled = { featureProvider.isOfflineModeFeatureEnabled() }
            )
        }
}
