/*
 * Creates the playlist content provider plugin from the playlist store, play options, downloads,
 * progress, feature flags, player events and offline mode. The instance parameters are ignored, so
 * the inputs come only from scope bindings.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistPlayerContentProviderPlugin
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager

/**
 * Playlist content provider with seven dependencies, each obtained through scope.get by its class and
 * passed in constructor order.
 */
class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault18 :
	Lambda<RenritecPlaylistPlayerContentProviderPlugin>(2), Function2<Scope, InstanceParams, RenritecPlaylistPlayerContentProviderPlugin> {
    /**
     * Each lookup uses the default, unqualified binding. Any one missing type or failed cast
     * aborts construction before the plugin exists.
     */
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): RenritecPlaylistPlayerContentProviderPlugin {
        // Progress is requested as RenritecPlayerProgressManager, not as VideoProgressManager, so
        // a binding for that wrapper type must exist in the scope.
        return RenritecPlaylistPlayerContentProviderPlugin(
            scope.get(PlaylistStore::class, null, null) as PlaylistStore,
            scope.get(PlayOptionsProvider::class, null, null) as PlayOptionsProvider,
            scope.get(RenritecVideoDownloadManager::class, null, null) as RenritecVideoDownloadManager,
            scope.get(RenritecPlayerProgressManager::class, null, null) as RenritecPlayerProgressManager,
            scope.get(FeatureProvider::class, null, null) as FeatureProvider,
            scope.get(RenritecPlayerEventsHolder::class, null, null) as RenritecPlayerEventsHolder,
            scope.get(OfflineModeManager::class, null, null) as OfflineModeManager,
        )
    }
}
