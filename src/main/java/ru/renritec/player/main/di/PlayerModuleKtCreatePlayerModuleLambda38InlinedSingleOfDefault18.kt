package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.player.downloadmanager.RenritecVideoDownloadManager
import ru.renritec.player.plugin.renritec.playlist.RenritecPlaylistPlayerContentProviderPlugin
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager

/**
 * Playlist content provider with four dependencies, each obtained through scope.d by its class and
 * passed in constructor order.
 */
class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault18 :
	Lambda<RenritecPlaylistPlayerContentProviderPlugin>(2), Function2<Scope, InstanceParams, RenritecPlaylistPlayerContentProviderPlugin> {
    /**
     * Each lookup result is cast to its type, and a value of another type makes the cast throw.
     */
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): RenritecPlaylistPlayerContentProviderPlugin {
        return RenritecPlaylistPlayerContentProviderPlugin(
            scope.d(null, null, PlaylistStore::class) as PlaylistStore,
            scope.d(null, null, PlayOptionsProvider::class) as PlayOptionsProvider,
            scope.d(null, null, RenritecVideoDownloadManager::class) as RenritecVideoDownloadManager,
            scope.d(null, null, RenritecPlayerProgressManager::class) as RenritecPlayerProgressManager,
        )
    }
}
