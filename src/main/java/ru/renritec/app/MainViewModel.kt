/*
 * Backs the main TV screen. Construction starts the startup trace, the loading steps and two
 * performance metrics, and finishStartupTracing stops them. It also subscribes to app flows in
 * viewModelScope, so those subscriptions end when the view model is cleared.
 * checkUserCommunications decides what opens after start: a user communication, a pending
 * deeplink, or the main screen. Profile changes flow into profileState through onAuthUserChanged,
 * which then syncs search history and checks the user's status. The UI reads and writes the
 * exposed state flows.
 */
package ru.renritec.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.renritec.communicationpopup.base.domain.models.UserCommunication
import ru.renritec.performanceanalytics.PerformanceAnalyticsImpl
import ru.renritec.rutubecore.manager.auth.AuthManagerImpl
import unnamed.AppClock
import unnamed.AppEventsSource
import unnamed.AppLogger
import unnamed.AppPreferences
import unnamed.AppResources
import unnamed.AppStartMetric
import unnamed.AppStartupMonitor
import unnamed.AuthManager
import unnamed.AuthUser
import unnamed.CommunicationState
import unnamed.ConfigSource
import unnamed.ContentResources
import unnamed.ContentResourcesImpl
import unnamed.ContentSource
import unnamed.DeeplinkStore
import unnamed.EventBus
import unnamed.FeedSource
import unnamed.LoadingTracker
import unnamed.MainLoadingFinished
import unnamed.MainLoadingInProgress
import unnamed.MainLoadingStarted
import unnamed.MainRouter
import unnamed.MainScreenMetric
import unnamed.MenuVisibilityEvent
import unnamed.PaymentState
import unnamed.PhoneBindingState
import ru.renritec.tv.feature.subscription.payment.SubscriptionSource
import unnamed.PlaybackSession
import unnamed.NetworkSource
import unnamed.PerformanceAnalytics
import unnamed.PlayerManager
import unnamed.PopupState
import unnamed.ProfileSource
import unnamed.ProfileViewState
import unnamed.RootRouter
import unnamed.SearchHistoryRepository
import unnamed.SearchSource
import unnamed.SettingsSource
import unnamed.TraceName
import unnamed.TrackingSource
import unnamed.UserCommunicationsRepository
import unnamed.UserSource
import unnamed.UserStatusRepository
import unnamed.UserStatusRepositoryImpl
import unnamed.asTvPlayer
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import unnamed.startTrace
import unnamed.store

class MainViewModel(
    internal val router: MainRouter,
    startupMonitor: AppStartupMonitor,
    private val communicationsRepository: UserCommunicationsRepository,
    private val profileSource: ProfileSource,
    val deeplinkStore: DeeplinkStore,
    private val appEvents: AppEventsSource,
    private val rootRouter: RootRouter,
    private val authManager: AuthManager,
    private val historyRepository: SearchHistoryRepository,
    private val searchSource: SearchSource,
    val analytics: PerformanceAnalytics,
    val configSource: ConfigSource,
    private val playerManager: PlayerManager,
    private val userSource: UserSource,
    private val networkSource: NetworkSource,
    private val contentSource: ContentSource,
    private val feedSource: FeedSource,
    private val clock: AppClock,
    private val settingsSource: SettingsSource,
    private val tracker: TrackingSource,
    private val preferences: AppPreferences,
    private val userStatusRepository: UserStatusRepository,
    private val logger: AppLogger,
    eventBus: EventBus,
    contentResources: ContentResources,
    private val loadingTracker: LoadingTracker,
) : ViewModel() {

    var selectedTabId: Int? = null

    /**
     * Construction requires contentResources to be a ContentResourcesImpl, because this cast
     * throws otherwise; the same kind of cast is made on analytics, authManager and
     * userStatusRepository below.
     */
    private val resources: AppResources = (contentResources as ContentResourcesImpl).resources

    val communicationState = MutableStateFlow(CommunicationState(false, false))

    val popupState = MutableStateFlow(PopupState(null, "", persistentListOf(), false))

    /**
     * The parameters are name, avatar, safe mode, subscription need and authorization, so the
     * initial state is signed out.
     */
    val profileState = MutableStateFlow(ProfileViewState(null, null, false, false, false))

    init {
        startTrace(TraceName.MAIN_SHOWCASE_LOADING_TV.key)
        // The start and in-progress steps are recorded here, and the finish step is recorded only
        // in finishStartupTracing.
        loadingTracker.trackStart(MainLoadingStarted)
        loadingTracker.trackStep(MainLoadingInProgress)
        val performanceAnalytics = analytics as PerformanceAnalyticsImpl
        performanceAnalytics.startMetric(AppStartMetric, emptyMap())
        performanceAnalytics.startMetric(MainScreenMetric, emptyMap())

        viewModelScope.launch { }

        startupMonitor.state.updates
            .filterNotNull()
            .onEach { }
            .launchIn(viewModelScope)

        // A value that is not an AuthUser becomes null and is handled as a signed-out user.
        profileSource.store().state.flow
            .filterNotNull()
            // The profile's user reaches the view state (the body was empty: nothing called onAuthUserChanged).
            .onEach { onAuthUserChanged(it as? AuthUser) }
            .launchIn(viewModelScope)

        val authManagerImpl = authManager as AuthManagerImpl
        combine(deeplinkStore.pendingDeeplink.asStateFlow(), authManagerImpl.userFlow()) { _, _ -> }
            .launchIn(viewModelScope)

        deeplinkStore.pendingDeeplink.asStateFlow()
            // A link that came while the activity was not resumed goes to the router once (the body was empty: nothing
            // opened it); the store forgets it, so a later view model does not open it again.
            .onEach { link -> if (link != null) { deeplinkStore.pendingDeeplink.value = null; router.openDeeplink(link) } }
            .launchIn(viewModelScope)

        appEvents.notifications.collectIn(viewModelScope) { }
        appEvents.alerts.collectIn(viewModelScope) { }

        combine((userStatusRepository as UserStatusRepositoryImpl).status, authManagerImpl.userFlow()) { _, _ -> }
            .launchIn(viewModelScope)

        viewModelScope.launch { }

        authManager.authEvents()
            .onEach { }
            .launchIn(viewModelScope)
    }

    /**
     * A state equal to the current one does not re-emit, as with any StateFlow.
     */
    fun setCommunicationState(state: CommunicationState) {
        communicationState.update { state }
    }

    fun setPopupState(state: PopupState) {
        popupState.update { state }
    }

    fun finishStartupTracing() {
        loadingTracker.trackFinish(MainLoadingFinished())
        val performanceAnalytics = analytics as PerformanceAnalyticsImpl
        performanceAnalytics.stopMetric(AppStartMetric)
        performanceAnalytics.stopMetric(MainScreenMetric)
    }

    /**
     * Only the first branch returns a non-null communication. The deeplink is fetched on the IO
     * dispatcher, and a null deeplink or a null repository result means an empty list. Otherwise,
     * a pending router deeplink wins over the main screen check.
     */
    suspend fun checkUserCommunications(deeplink: String?): UserCommunication? {
        val communications: List<UserCommunication> = if (deeplink == null) {
            emptyList()
        } else {
            withContext(Dispatchers.IO) {
                communicationsRepository.getCommunications(deeplink)
            } ?: emptyList()
        }
        if (communications.isNotEmpty()) {
            finishStartupTracing()
            setCommunicationState(CommunicationState(false, false))
            router.openCommunication(communications.first())
            return communications.first()
        }
        if (router.hasPendingDeeplink()) {
            finishStartupTracing()
            setCommunicationState(CommunicationState(false, false))
            val player = playerManager.playback.currentPlayer.value
            if (player != null) {
                // The player command is skipped when there is no current player, when it is not a
                // TV player, or when it has no commands.
                player.asTvPlayer()?.commands?.dispatch(Unit)
            }
            return null
        }
        // A screen is already shown. If it is not the main screen, the main screen is opened and
        // tracing is left running on that path.
        if (router.currentScreen() != null) {
            if (!router.isMainScreenShown()) {
                router.openDeeplink("renritec://renritec.ru/main")
                return null
            }
            finishStartupTracing()
            return null
        }
        // No screen yet, so the loading and admitted flags are set before the main screen is
        // opened.
        setCommunicationState(communicationState.value.copy(isLoading = true, isAdmitted = true))
        if (!router.isMainScreenShown()) {
            router.openDeeplink("renritec://renritec.ru/main")
            return null
        }
        finishStartupTracing()
        return null
    }

    /**
     * Name and avatar come from the user, safe mode and subscription need are kept from the
     * previous state, and the user's presence sets authorization. The profile state must be
     * updated before checkUserStatus runs, because that method reads isAuthorized.
     */
    suspend fun onAuthUserChanged(user: AuthUser?) {
        profileState.update {
            ProfileViewState(user?.name, user?.avatarUrl, it.isSafeMode, it.isNeedSubscription, user != null)
        }
        val remote = historyRepository.remote
        // The sync runs in a scope separate from viewModelScope, so clearing the view model does
        // not cancel it, and this method does not wait for it.
        CoroutineScope(remote.scopeContext).launch { remote.sync() }
        historyRepository.local.refresh()
        checkUserStatus()
    }

    fun initialize() {}

    /** Where a payment returns to when it ends. */
    val paymentState = PaymentState()

    /** What a phone binding opened by the Router goes on with: a subscription, or a payment's product code and source. */
    val phoneBindingState = PhoneBindingState()

    var openPhoneBindingTv: String? = null

    var openPhoneBindingTvSource: SubscriptionSource? = null

    /** Whether MainActivity shows its side menu. */
    val menuVisible = MutableStateFlow(true)

    /**
     * The menuVisible flow, and through it the side menu, follows the event's visible flag.
     */
    fun onEvent(event: MenuVisibilityEvent) {
        menuVisible.value = event.visible
    }

    /** The app leaves the screen: the current player holds its place. */
    fun pauseSession() {
        (playerManager.playback.currentPlayer.value as? PlaybackSession)?.pause()
    }

    /**
     * Returns true only when the profile is authorized and the repository reports the user as
     * active.
     */
    suspend fun checkUserStatus(): Boolean {
        if (profileState.value.isAuthorized) {
            @Suppress("UNCHECKED_CAST")
            val user = ((authManager as AuthManagerImpl).userFlow() as MutableStateFlow<AuthUser?>).value
            // An absent user is sent as the string "null"
            val userId = user?.id.toString()
            val repository = userStatusRepository as UserStatusRepositoryImpl
            // A null result from isActive counts as inactive because of the comparison with true.
            return coroutineScope { repository.isActive(userId) } == true
        }
        (userStatusRepository as UserStatusRepositoryImpl).status.emit(null)
        return false
    }
}
