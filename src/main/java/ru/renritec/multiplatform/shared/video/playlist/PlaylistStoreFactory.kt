/*
 * Wires the playlist feature together and produces PlaylistStore instances. A single
 * PlaylistRepository is built lazily from a Ktorfit instance obtained through Koin for the current
 * host and the given network client. That repository is then shared by the built-in playlist
 * providers and by every store. The provider list is also built lazily, once. Each call to create
 * yields a new store over the same repository and provider list.
 */
package ru.renritec.multiplatform.shared.video.playlist

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.video.playlist.analytics.PlaylistFeatureTracker
import ru.renritec.multiplatform.shared.video.playlist.data.PlaylistRepository
import ru.renritec.multiplatform.shared.video.playlist.data.source.createPlaylistDataSource
import ru.renritec.multiplatform.shared.video.playlist.domain.PlaylistProvider
import ru.renritec.multiplatform.shared.video.playlist.domain.impls.custom.CustomRenritecPlaylist
import ru.renritec.multiplatform.shared.video.playlist.domain.impls.feature.FutureRenritecPlaylist
import ru.renritec.multiplatform.shared.video.playlist.domain.impls.liked.VideoLikedRenritecPlaylist
import ru.renritec.multiplatform.shared.video.playlist.presentation.PlaylistStore
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

class PlaylistStoreFactory(
    networkClient: NetworkClient,
    renritecHostProvider: RenritecHostProvider,
    authorizationManager: AuthorizationManager,
    private val resourcesProvider: ResourcesProvider,
    private val additionalPlaylistProviders: List<PlaylistProvider> = emptyList(),
    private val playlistFeatureTracker: PlaylistFeatureTracker? = null,
) {

    val repository: PlaylistRepository by lazy {
        // The host is read only once, so later changes to renritecHost are not picked up.
        val renritecHost: String = renritecHostProvider.renritecHost
        // This needs a KtorfitProvider registered in the default Koin context. The network client
        // must also be a RequestExecutor, otherwise the cast throws the first time repository is
        // read.
        val api = KoinPlatformTools.defaultContext().get().get<KtorfitProvider>().getKtorfit(renritecHost).createPlaylistDataSource(
            requestExecutor = networkClient as RequestExecutor,
        )
        PlaylistRepository(api, resourcesProvider)
    }

    val playlistProviders: List<PlaylistProvider> by lazy {
        // Caller-supplied providers are placed before the three built-in ones, and nothing removes
        // duplicates between the two lists.
        additionalPlaylistProviders + listOf(
            CustomRenritecPlaylist(repository, renritecHostProvider),
            FutureRenritecPlaylist(repository, resourcesProvider, renritecHostProvider, authorizationManager),
            VideoLikedRenritecPlaylist(repository, resourcesProvider, authorizationManager, renritecHostProvider),
        )
    }

    fun create(): PlaylistStore {
        // When no tracker was supplied, the STUB tracker is used, so the store always receives a
        // non-null tracker.
        val tracker = playlistFeatureTracker ?: PlaylistFeatureTracker.STUB
        return PlaylistStore(playlistProviders, resourcesProvider, repository, tracker)
    }

}
