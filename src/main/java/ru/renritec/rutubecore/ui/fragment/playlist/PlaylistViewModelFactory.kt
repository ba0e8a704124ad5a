/*
 * Hands a ViewModelProvider the playlist screen's view model. The caller builds the factory with
 * thirteen collaborators. Each `create` call passes them, unchanged and in the same order, into a
 * new `PlaylistViewModel`, so every view model it builds shares the same service instances. The
 * factory keeps no state beyond those references. The subscriptions manager is the one nullable
 * collaborator and is passed on as null when it is absent.
 */
package ru.renritec.rutubecore.ui.fragment.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.renritec.common.navigation.routers.CustomScreenRouter
import ru.renritec.common.navigation.routers.DownloadedVideosRouter
import ru.renritec.core.PopupNotificationManager
import ru.renritec.core.ResourcesProvider
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.downloadmanager.domain.downloadchecks.DownloadChecksInteractor
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.manager.playlist.api.PlayerPlaylistRepository
import ru.renritec.rutubecore.ui.activity.tabs.RootPresenter

/**
 * Builds the playlist screen's [PlaylistViewModel] from the services its fragment hands in
 * (written from the fragment's call). Only that view model is built, whatever class is asked for.
 */
class PlaylistViewModelFactory(
    private val networkClient: NetworkClient,
    private val authManager: AuthorizationManager,
    private val rootPresenter: RootPresenter,
    private val resourcesProvider: ResourcesProvider,
    private val notificationManager: PopupNotificationManager,
    private val subscriptionManager: SubscriptionsManager?,
    private val playlistRepository: PlayerPlaylistRepository,
    private val hostProvider: RenritecHostProvider,
    private val videoDownloadManager: VideoDownloadManager,
    private val networkErrorMessageResolver: NetworkErrorMessageResolver,
    private val downloadedVideosRouter: DownloadedVideosRouter,
    private val customScreenRouter: CustomScreenRouter,
    private val downloadChecksInteractor: DownloadChecksInteractor,
) : ViewModelProvider.Factory {

    /**
     * The suppression covers the cast to `T` below. The compiler cannot check that cast because
     * `T` is erased at runtime, and `modelClass` is never read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The arguments are positional and follow `PlaylistViewModel`'s constructor order. Adding,
        // removing or reordering a dependency means changing the fields, this call and the place
        // that builds the factory together.
        return PlaylistViewModel(
            networkClient,
            authManager,
            rootPresenter,
            resourcesProvider,
            notificationManager,
            subscriptionManager,
            playlistRepository,
            hostProvider,
            videoDownloadManager,
            networkErrorMessageResolver,
            downloadedVideosRouter,
            customScreenRouter,
            downloadChecksInteractor,
        ) as T
    }
}
