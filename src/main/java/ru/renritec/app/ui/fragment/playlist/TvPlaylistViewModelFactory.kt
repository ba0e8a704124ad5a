/*
 * Builds the playlist screen's view model by passing the six dependencies held by the factory
 * straight to the TvPlaylistViewModel constructor.
 */
package ru.renritec.app.ui.fragment.playlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.renritec.app.ui.Router
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.playlist.api.PlayerPlaylistRepository
import subscriptions.SubscriptionsManager

class TvPlaylistViewModelFactory(
    private val networkClient: NetworkClient,
    private val authManager: AuthorizationManager,
    private val playerPlaylistRepository: PlayerPlaylistRepository,
    private val renritecHostProvider: RenritecHostProvider,
    private val subscriptionsManager: SubscriptionsManager,
    private val router: Router
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass: each call builds a new TvPlaylistViewModel and casts it to T without a
     * check, so callers must ask for that class or a supertype, or a ClassCastException appears
     * where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TvPlaylistViewModel(
            networkClient,
            authManager,
            playerPlaylistRepository,
            renritecHostProvider,
            subscriptionsManager,
            router
        ) as T
    }
}
