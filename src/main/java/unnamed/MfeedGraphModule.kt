package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.common.favoriteplaylistmanager.FavoritePlaylistsManager
import ru.renritec.common.favoriteplaylistmanager.FavoritePlaylistsManagerImpl
import ru.renritec.common.mediapicker.MediaPickerManager
import ru.renritec.common.mediapicker.MediaPickerManagerImpl
import ru.renritec.common.mediapicker.providers.MediaGalleryProviderImpl
import ru.renritec.common.mediapicker.providers.MediaItemProviderImpl
import ru.renritec.multiplatform.shared.analytics.clicktracker.AnalyticsClickTracker
import ru.renritec.multiplatform.shared.analytics.clicktracker.renritec.AnalyticsListTargetPositionStore
import ru.renritec.multiplatform.shared.analytics.clicktracker.stub.StubAnalyticsClickTracker
import ru.renritec.multiplatform.shared.analytics.listtracker.FeedScrollEventsHolder
import ru.renritec.rutubecore.analytics.FavouritesEventsHandler
import ru.renritec.rutubecore.analytics.StubFavouritesEventsHandler

/** What the phone feed page's presenter (the rutubecore FeedPresenter) injects that no started module binds. */
internal val mfeedGraphModule = module {
    // One channel videos-tab state for the channel screen and the feeds, as the first commit's RtModule binds it.
    single { channeltabs.ChannelVideoTabProviderImpl() } bind channeltabs.ChannelVideoTabProvider::class
    // The handler of a main page's slow first load: the interface has no members, and the presenter calls none.
    single<mainpage.MainPageSlowFirstLoadingHandler> { object : mainpage.MainPageSlowFirstLoadingHandler {} }
    // The device's media picker (the feeds' upload button), the manager over the gallery of the device's media store.
    single<MediaPickerManager> { MediaPickerManagerImpl(MediaGalleryProviderImpl(MediaItemProviderImpl(androidContext()), get())) }
    // The feeds' click analytics: the first commit's only implementation of the shared tracker.
    single<AnalyticsClickTracker> { StubAnalyticsClickTracker() }
    // The phone cell styles: the app's provider, which also serves the showcase's (the start's AppStartModule binds it).
    single<ru.renritec.rutubecore.network.style.CellStylesProvider> { ru.renritec.app.network.style.CellStyleProviderImpl }
    // The cell styles a click's list position is counted over, one for the feeds.
    single { AnalyticsListTargetPositionStore() }
    // Which feeds are scrolling, one for the feeds and their cells.
    single { FeedScrollEventsHolder() }
    // The favourites' analytics, as the first commit's AppModule.provideFavouritesAnalytics makes it.
    single<FavouritesEventsHandler> { StubFavouritesEventsHandler() }
    // A video page's page views, sent to the analytics manager, with the session's source.
    single { SourceHolder4() }
    single { PageViewTracker(get(), get()) }
    // The signed-in user's favourite playlists over the host's favourites requests.
    single<FavoritePlaylistsManager> { FavoritePlaylistsManagerImpl(get(), get(), CoroutineScope(SupervisorJob() + Dispatchers.IO)) }
}
