package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import org.koin.dsl.binds
import org.koin.dsl.module
import ru.renritec.app.MainViewModel
import ru.renritec.app.ui.fragment.TabContainerFragment
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.performanceanalytics.PerformanceAnalyticsImpl

/**
 * What the TV MainActivity and its view model resolve: the activity's collaborators, the sources
 * of MainViewModel and the navigator that puts the tabs into the activity.
 */
val tvMainModule = module {
    single { PerformanceAnalyticsImpl() } binds
        arrayOf(PerformanceAnalytics::class, ru.renritec.performanceanalytics.PerformanceAnalytics::class)
    single { Navigator(linkedMapOf("main" to { TabContainerFragment.newInstance(TabTag.HOME.tag()) })) } binds arrayOf(MainRouter::class)
    single { AppHostConfig("renritec.ru") }
    single { NotificationCenter(get<PopupNotificationManager>()) }
    single { InputEventSource() }
    single { PlayerHolder() }
    single { AppVisibilityTracker() }
    single { AuthSourceStore() }
    single { PhoneBindingStore() }
    single { AuthFeatureConfig(FeatureFlags(emptyMap()), GidStatusSource()) }
    single { EdgeToEdgeConfig(false) }
    single { TraceRecorder() }
    single { AppLifecycleObservers() }
    single { ScreenWidthProvider() }
    single<DeeplinkStore> { AppDeeplinkStore() }
    single<LoadingTracker> { StepLoadingTracker() }
    // The feed's scroll trackers: one holder for the showcase presenter (which clears it) and the inline cell holders
    // (which keep their list trackers in it).
    single { ru.renritec.app.ui.view.feed.AnalyticsScrollListenersHolder() }
    // The subscribe button's analytics, as the channel cells and the playlist screen inject it.
    single<ru.renritec.rutubecore.analytics.subscriptionBtn.SubscriptionBtnLogger> {
        subscriptionbuttonanalytics.SubscriptionBtnLoggerImpl(get<ru.renritec.analytics.core.manager.AnalyticsManager>())
    }
    factory {
        val playback = Playback(MutableStateFlow(null))
        MainViewModel(
            router = get(),
            startupMonitor = object : AppStartupMonitor {
                override val state = StartupState(emptyFlow())
            },
            // The start's communication popups manager: a pending link's path is the slug it asks popups for (as the Router's
            // screens ask by their paths).
            communicationsRepository = get<ru.renritec.communicationpopup.base.domain.UserCommunicationManager>().let { manager ->
                object : UserCommunicationsRepository {
                    override suspend fun getCommunications(deeplink: String) =
                        manager.getCommunicationPopupListBySlug(android.net.Uri.parse(deeplink).path ?: deeplink)
                }
            },
            // The profile is the signed-in user of the start's authorization manager (its id, name and avatar).
            profileSource = get<ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager>().let { auth ->
                object : ProfileSource {
                    override val profileStore = ProfileStore(ProfileStoreState(auth.authorizedUser.map { it?.let { user -> AuthUser(user.userId, user.userName, user.avatarUrl) } }))
                }
            },
            deeplinkStore = get(),
            appEvents = object : AppEventsSource {
                override val notifications = emptyFlow<Any?>()
                override val alerts = emptyFlow<Any?>()
            },
            rootRouter = object : RootRouter {},
            authManager = get(),
            // The search history: the remote sync asks the host for the user's history over the first commit's
            // SearchHistoryApi (a failed request is dropped: nothing awaits the sync); the local refresh drops the
            // search history repository's last fetched list.
            historyRepository = ru.renritec.mutliplatform.shared.search.history.datasource.remote.createSearchHistoryApi(
                get<ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider>().getKtorfit(get<ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider>().renritecHost),
                get<ru.renritec.mutliplatform.core.networkclient.api.NetworkClient>() as de.jensklingenberg.ktorfit.internal.RequestExecutor,
            ).let { api ->
                val history = get<ru.renritec.mutliplatform.shared.search.history.api.SearchHistoryRepository>()
                object : SearchHistoryRepository {
                    override val remote = object : RemoteSearchHistory {
                        override val scopeContext = Dispatchers.IO
                        override suspend fun sync() { runCatching { api.getHistory() } }
                    }
                    override val local = object : LocalSearchHistory {
                        override suspend fun refresh() = history.clearCache()
                    }
                }
            },
            searchSource = object : SearchSource {},
            analytics = get(),
            configSource = object : ConfigSource {
                override fun isSmOnboarding() = false
                override fun isOnboardingNeeded() = false
            },
            playerManager = object : PlayerManager {
                override val playback = playback
            },
            userSource = object : UserSource {},
            networkSource = object : NetworkSource {},
            contentSource = object : ContentSource {},
            feedSource = object : FeedSource {},
            clock = object : AppClock {},
            settingsSource = object : SettingsSource {},
            tracker = object : TrackingSource {},
            preferences = object : AppPreferences {},
            userStatusRepository = UserStatusRepositoryImpl(MutableStateFlow(null)),
            logger = object : AppLogger {},
            eventBus = object : EventBus {},
            contentResources = ContentResourcesImpl(object : AppResources {}),
            loadingTracker = get(),
        )
    }
}
