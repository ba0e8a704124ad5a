/*
 * Builds the main video content provider plugin from six scope dependencies: network client,
 * feature toggle manager, host provider, play options, progress manager and download manager.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureToggleManager
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.plugin.renritec.video.RenritecPlayerContentProviderPlugin
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault4 : Lambda<RenritecPlayerContentProviderPlugin>(2), Function2<Scope, InstanceParams, RenritecPlayerContentProviderPlugin> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): RenritecPlayerContentProviderPlugin {
        // This factory asks for FeatureToggleManager, while the playlist plugin factory asks for
        // FeatureProvider. Progress is requested as RenritecPlayerProgressManager, so that binding
        // must exist. A missing or mistyped dependency fails creation at its own lookup.
        return RenritecPlayerContentProviderPlugin(
            scope.get(NetworkClient::class, null, null) as NetworkClient,
            scope.get(FeatureToggleManager::class, null, null) as FeatureToggleManager,
            scope.get(RenritecHostProvider::class, null, null) as RenritecHostProvider,
            scope.get(PlayOptionsProvider::class, null, null) as PlayOptionsProvider,
            scope.get(RenritecPlayerProgressManager::class, null, null) as RenritecPlayerProgressManager,
            scope.get(RenritecVideoDownloadManager::class, null, null) as RenritecVideoDownloadManager,
        )
    }
}
