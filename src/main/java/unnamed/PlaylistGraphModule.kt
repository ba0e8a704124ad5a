package unnamed

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.favoriteplaylists.domain.FavoritePlaylistsRepository
import ru.renritec.multiplatform.shared.video.playlist.data.PlaylistRepository
import ru.renritec.multiplatform.shared.video.playlist.data.source.createPlaylistDataSource
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

/**
 * What the TV playlist screen resolves (written from PlaylistViewModel's constructor and its callers): the view model,
 * and the parts of it no started module binds.
 */
val playlistGraphModule = module {
    // The TV playlist screen's view model, made through Koin by ViewModelInitializer; one per fragment store.
    factory {
        PlaylistViewModel(
            get(), get(), get(), get(), get(), get(), ConfigStore.INSTANCE, get(), get(), SourceHolder4(), get(), get(),
            get(), get(), get(), get(), get(),
        )
    }
    // The favourite flag over the built FavoritePlaylistsRepository (the left-out FavoritePlaylistRepository copies it).
    factory<FavoritePlaylistRepositoryContract> {
        val favorites = get<FavoritePlaylistsRepository>()
        object : FavoritePlaylistRepositoryContract {
            override suspend fun addFavoritePlaylist(playlistId: String) = favorites.addPlaylistToFavorite(playlistId)
            override suspend fun isFavoritePlaylist(playlistId: String) = favorites.isPlaylistsFavorite(playlistId)
            override suspend fun removeFavoritePlaylist(playlistId: String) = favorites.removePlaylistFromFavorite(playlistId)
        }
    }
    // The playlist info and pages from the host, as PlaylistStoreFactory builds its repository.
    factory {
        val api = get<KtorfitProvider>().getKtorfit(get<RenritecHostProvider>().renritecHost)
            .createPlaylistDataSource(requestExecutor = get<NetworkClient>() as de.jensklingenberg.ktorfit.internal.RequestExecutor)
        PlaylistRepository(api, ru.renritec.multiplatform.core.resources.ResourcesProvider(androidContext()))
    }
    // The playlist's toasts, built as the app-start module builds the multiplatform notification manager.
    single { ru.renritec.core.PopupNotificationManager.create(get()) }
    // The screen's pageview tracker, as eventTrackerModule binds it (that module stays out, as exitGraphModule notes).
    factory {
        ru.renritec.app.ui.fragment.playlist.analytics.PlaylistEventTrackerImpl(get(), get())
    } bind ru.renritec.app.ui.fragment.playlist.analytics.PlaylistEventTracker::class
    // The analytics bus of the TV build: no listeners, as TvMainModule hands MainViewModel's sources one.
    factory<EventBus> { object : EventBus {} }
    // No feature flag set, as TvMainModule's AuthFeatureConfig reads them.
    factory { FeatureFlags(emptyMap()) }
    // The page loader over an empty cache, its requests on the IO dispatcher.
    factory { RemoteSourceLoader(PageCache(), kotlinx.coroutines.Dispatchers.IO) }
}
