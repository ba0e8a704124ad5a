package unnamed

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.runningFold
import ru.renritec.analytics.old.core.manager.IAnalyticsManager
import ru.renritec.app.manager.analytics.MainAppAnalyticsLogger
import ru.renritec.app.manager.analytics.MainAppAnalyticsManager
import ru.renritec.common.traffic.monitor.core.trafficMonitorFlow
import ru.renritec.common.traffic.monitor.store.TrafficContentType
import ru.renritec.common.traffic.monitor.store.TrafficMonitorData
import ru.renritec.common.traffic.monitor.store.TrafficMonitorInfo
import ru.renritec.common.traffic.monitor.store.TrafficMonitorStore
import ru.renritec.common.traffic.monitor.store.isGoogleApis
import ru.renritec.common.traffic.monitor.store.isImage
import ru.renritec.common.traffic.monitor.store.isJson
import ru.renritec.common.traffic.monitor.store.isVideo
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import ru.renritec.rutubecore.manager.auth.AuthManager
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.renritec.common.mediapicker.providers.MediaTypeProvider
import ru.renritec.multiplatform.shared.commondatastore.CommonDataStore
import ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStoreProvider
import ru.renritec.rutubecore.flavour.FlavourConfig
import ru.renritec.rutubecore.ui.fragment.profile.mediafile.MediaType

/**
 * What the mobile root screen (RootActivity, its Moxy RootPresenter and its RootViewModel) resolves and no started
 * module binds; each definition is built as the first commit's own module or Dagger provider builds it, where one exists.
 */
val mobileRootGraphModule = module {
    // The offline mode manager, as the app's offlineModeModule builds it; the deep link manager as deeplinkManagerModule.
    includes(ru.renritec.app.di.koin.offlineModeModule.offlineModeModule, ru.renritec.rutubecore.application.di.koin.deeplinkManagerModule)
    // The root activity's command router, as the app's application/koin navigationModule binds it.
    includes(ru.renritec.app.application.koin.navigation.navigationModule)
    // The main screen's view model, menu dialog, header configuration and stream logger (the app's main fragment module).
    includes(ru.renritec.app.ui.fragment.main.mainFragmentModule)
    // The traffic monitor's store over the process's traffic flow (trafficStoreModule's TrafficMonitorStoreImpl is of
    // another generation): each request's entry kept and its sizes added up.
    single<TrafficMonitorStore> {
        val metrics = trafficMonitorFlow()
        object : TrafficMonitorStore {
            override val data = metrics.runningFold(TrafficMonitorData(0, 0, persistentListOf())) { acc, m ->
                val entry = TrafficMonitorData.Entry(m.method.orEmpty(), m.url.orEmpty(), m.requestSize ?: 0, m.responseSize ?: 0,
                    TrafficContentType.from(m.contentType), System.currentTimeMillis())
                TrafficMonitorData(acc.totalIncomingBytes + entry.responseSize, acc.totalOutcomingBytes + entry.requestSize, (acc.entries + entry).toImmutableList())
            }
            override val info = data.map { d ->
                fun sum(kind: (TrafficMonitorData.Entry) -> Boolean) = d.entries.filter(kind).sumOf { it.totalBytes }
                TrafficMonitorInfo(d.totalIncomingBytes, d.totalOutcomingBytes, sum { it.isJson() }, sum { it.isVideo() }, sum { it.isImage() }, sum { it.isGoogleApis() })
            }
        }
    }
    // The main app's analytics logger (no file implements its MainAppAnalyticsManager): the start's analytics manager with
    // its install id provider, the signed-in user's manager and the user id it reports.
    single {
        val manager = get<IAnalyticsManager>()
        val scope = this
        val appManager = object : MainAppAnalyticsManager, IAnalyticsManager by manager {
            override val installationIdProvider: IInstallUUIDProvider = scope.get()
            override val authorizationManagerLazy = dagger.Lazy { scope.get<AuthManager>() }
            override fun getRtId(): String = manager.userIdString
        }
        MainAppAnalyticsLogger(appManager, get())
    }
    // The launch status, as remoteConfigManagerModule builds it (the version code the mobile splash view model names).
    single { ru.renritec.startup.StartupStatusManager(get(), get(), 103011005) }
    // The player's orientation requests and fullscreen state, one for the process.
    single { orientation.OrientationManager() }
    // The media pickers the screens ask for; the root activity launches one per request.
    single<MediaTypeProvider> {
        object : MediaTypeProvider {
            override val pickRequests = Channel<MediaType>(Channel.UNLIMITED)
        }
    }
    // The VPN check over the VPN banner's status data source; its analytics go to the analytics manager.
    single { vpnaccess.VpnAccessManager(get(), get(), vpnaccess.VpnAccessAnalytics(get())) }
    // The app's foreground tracker (the activities report their resumes and pauses to it).
    single { ru.renritec.app.manager.foreground.ForegroundBackgroundTracker(androidContext()) }
    // The flavour, as RtDaggerModule.provideFlavourConfig hands it out.
    single<FlavourConfig> { ru.renritec.app.config.FlavourConfigImpl }
    // The rutubecore channel subscriptions manager, as RtDaggerModule.providedSubsciptionsManager builds it.
    single { ru.renritec.rutubecore.manager.subscriptions.SubscriptionsManager(get(), get(), get(), androidContext(), get()) }
    // As AppModule.providePlayerRootPresenterHelper: over the application scope.
    single { ru.renritec.rutubecore.ui.activity.player.PlayerRootPresenterHelper(get()) }
    // As AppModule.provideItemsAnalytics.
    single<ru.renritec.rutubecore.analytics.ItemsEventsHandler> { ru.renritec.rutubecore.analytics.StubItemsEventsHandler() }
    // The user's videos repository the start binds as the uploader's VideosRepository.
    single { get<ru.renritec.videouploader.core.data.VideosRepository>() as ru.renritec.rutubecore.data.MyVideosRepository }
    // The common preferences (root fragment shown, notifications seen, geolocation dialog counter) in their own file.
    single { CommonDataStore(PreferencesDataStoreProvider.create(androidApplication()).get("common_data_store")) }
    // The watch history deletions over the app's history API (its data source built as the app's alertModule builds it);
    // no file implements the history tracker, so it is used when bound.
    single<ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryManager> {
        val historyApi = ru.renritec.app.network.source.createHistoryDataSource(
            get<ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider>().getKtorfit(get<ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider>().renritecHost),
            get<ru.renritec.mutliplatform.core.networkclient.api.NetworkClient>() as de.jensklingenberg.ktorfit.internal.RequestExecutor,
        )
        ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryManagerImpl(
            ru.renritec.multiplatform.shared.video.watchhistory.data.WatchHistoryRepositoryImpl(historyApi), get(), getOrNull(),
        )
    }
    // The liked videos deletions over the likes repository.
    single<ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosManager> {
        ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosManagerImpl(get(), get())
    }
    // The mobile player's controller, one for the process.
    single<ru.renritec.player.main.PlayerController> { ru.renritec.player.main.NewPlayerController() }
    // The download service over the app's download index, started as the expired downloads' initializer starts it
    // (nothing of the start calls that one); the notifications lead to the root screen; 3 parallel downloads (the config's default).
    single<ru.renritec.player.offline.core.PlayerDownloadManager> {
        val context = androidContext()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        ru.renritec.player.downloadmanager.utils.PlayerDownloadManagerInitializer.getOrCreate(
            context, "", ru.renritec.app.ui.activity.tabs.RootActivity::class.java, 3,
            ru.renritec.player.downloadmanager.data.DownloadSettingsRepository(scope, context) {
                ru.renritec.mutliplatform.core.localstorage.preferences.PreferencesDataStore.create(androidApplication())
            },
            get(),
        ).also {
            // The expired downloads' manager over this service (its initializer reuses the manager made above); the
            // downloaded video playing now is the mobile player's current item. No file implements its local storage.
            val player = get<ru.renritec.player.main.PlayerController>()
            ru.renritec.player.downloadmanager.ExpiredDownloadedContentManagerInitializer.initialize(
                scope, context, get(), "", ru.renritec.app.ui.activity.tabs.RootActivity::class.java, get(), null, get(),
                { player.player.value?.currentMediaItem?.mediaId.orEmpty() }, 3,
            )
        }
    }
    // The app's video download manager (its RenritecVideoDownloadManagerImpl is out): a video's download from the service's
    // index, with the metadata the index keeps of it (its ids and the title stored as the request's data); the index's downloads.
    single<ru.renritec.player.downloadmanager.RenritecVideoDownloadManager> {
        val downloads = get<ru.renritec.player.offline.core.PlayerDownloadManager>()
        object : ru.renritec.player.downloadmanager.RenritecVideoDownloadManager {
            override suspend fun getDownloadContentMetadata(videoId: String) =
                downloads.downloadContentList.value.firstOrNull { it.videoId == videoId }?.let { content ->
                    ru.renritec.player.downloadmanager.domain.model.DownloadContentWithMetaData(content,
                        ru.renritec.player.downloadmanager.data.model.DownloadedVideoMetadata(metaId = content.id, videoId = videoId,
                            title = String(content.data, Charsets.UTF_8), stats = emptyList(), statsApi = emptyList(), playlistId = content.playlistId))
                }
            override fun downloads() = downloads.downloadContentList
        }
    }
    // The main screen's unread notifications badge over the notifications API (its first commit's factory is out).
    single<ru.renritec.multiplatform.notificationsmanager.NotificationManager> {
        ru.renritec.multiplatform.notificationsmanager.NotificationManagerImpl(CoroutineScope(SupervisorJob() + Dispatchers.Main), get(), get())
    }
}
