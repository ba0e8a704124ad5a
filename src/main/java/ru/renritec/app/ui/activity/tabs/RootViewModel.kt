/*
 * Wires up the app's root screen at creation: it starts the main showcase tracing and metrics,
 * restarts the remote config fetch, and resets the geolocation dialog counter. It then subscribes,
 * for the lifetime of viewModelScope, to four flows: watch history, liked videos, user
 * communication popups and the signed-in user. Each flow feeds one private handler, which turns
 * its events into popup notifications or navigation. When the user id becomes null, the handler
 * drops all uploads and their notifications. Dependencies are resolved lazily through Koin's
 * global context.
 */
package ru.renritec.app.ui.activity.tabs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.tracing.Trace
import unnamed.MetricsSink as CompositeMetricsManager
import ru.renritec.common.loadingprocess.data.repository.GeolocationDialogRepositoryImpl as GeolocationDialogRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.renritec.multiplatform.navigation.LinkRouter
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.performanceanalytics.MainShowcaseContentMetric
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.multiplatform.core.notifications.core.PopupNotificationManager
import ru.renritec.core.ResourcesProvider
import ru.renritec.app.R
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import unnamed.AuthUser as UserInfo
import unnamed.MetricsCollector as CompositeMetricsManagerImpl
import ru.renritec.common.loadingprocess.data.repository.GeolocationDialogRepositoryImpl
import ru.renritec.common.loadingprocess.data.source.GeolocationDialogCounterKey
import ru.renritec.multiplatform.shared.commondatastore.CommonDataStore
import ru.renritec.communicationpopup.base.domain.UserCommunicationManager
import ru.renritec.communicationpopup.base.domain.models.UserCommunicationEvent
import ru.renritec.main.feature.videouploader.UploadVideoManagerInternal as UploadVideoManagerImpl
import ru.renritec.multiplatform.core.utils.coroutines.events.asEventFlow
import ru.renritec.multiplatform.shared.video.likedvideos.domain.LikedVideosManager
import ru.renritec.multiplatform.shared.video.watchhistory.domain.WatchHistoryManager
import ru.renritec.mutliplatform.core.localstorage.preferences.save as putValue
import ru.renritec.rutubecore.manager.auth.AuthManagerImpl
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager
import ru.renritec.startup.RemoteConfigManager
import ru.renritec.mutliplatform.shared.search.history.api.SearchHistoryRepository
import unnamed.MainShowcaseCompositeMetric
import unnamed.MainShowcaseStartEvent
import ru.renritec.main.feature.videouploader.api.UploadVideoManager

/**
 * Holds no mutable state of its own; every field is a lazily injected dependency, and each is
 * resolved on its first use in init.
 */
class RootViewModel : ViewModel(), KoinComponent {
    private val uploadVideoManager: UploadVideoManager by inject()
    private val authorizationManager: AuthorizationManager by inject()
    private val searchHistoryRepository: SearchHistoryRepository by inject()
    private val watchHistoryManager: WatchHistoryManager by inject()
    private val likedVideosManager: LikedVideosManager by inject()
    private val popupNotificationManager: PopupNotificationManager by inject()
    private val resourcesProvider: ResourcesProvider by inject()
    private val userCommunicationManager: UserCommunicationManager by inject()
    private val linkRouter: LinkRouter by inject()
    private val deeplinkManager: DeeplinkManager by inject()
    private val performanceManager: PerformanceManager by inject()
    private val remoteConfigManager: RemoteConfigManager by inject()
    private val geolocationDialogRepository: GeolocationDialogRepository by inject()
    private val commonDataStore: CommonDataStore by inject()
    private val compositeMetricsManager: CompositeMetricsManager by inject()

    init {
        // The section name and cookie 0 identify this async section, so a matching end call must
        // pass the same pair to close it.
        Trace.beginAsyncSection(ProfilerTraceKey.MAIN_SHOWCASE_LOADING_MOBILE.sectionName, 0)

        // Replace any previously registered main showcase metric with a fresh one
        val mainShowcaseMetric = MainShowcaseCompositeMetric()
        // When metrics are disabled the map is left untouched, but the start event is still passed
        // to startSegment below.
        compositeMetricsManager.startMetric(mainShowcaseMetric)
        compositeMetricsManager.startSegment(MainShowcaseStartEvent)

        // Both measures start here, so their timing counts from when this view model is created.
        performanceManager.startNewMeasure(PerformanceTraceKey.Showcase.ShowcaseLoading.MainShowcaseLoadingMobile, emptyMap())
        performanceManager.startNewMeasure(MainShowcaseContentMetric, emptyMap())

        // Restart loading of the remote config
        val remoteConfig = remoteConfigManager
        // Cancelling the stored job first keeps only one fetch running; storing the new job lets
        // the next caller cancel it in turn.
        remoteConfig.fetchJob?.cancel()
        // The job runs in the config manager's own scope, not viewModelScope, so clearing this
        // view model does not stop it.
        remoteConfig.fetchJob = remoteConfig.scope.async(Dispatchers.IO) {
            remoteConfig.fetchConfig()
        }

        // Each flow below is collected with launchIn(viewModelScope), so its collection is
        // cancelled when the view model is cleared.
        watchHistoryManager.getRefreshVideoHistoryFlow()
            .onEach { event ->
                onHistoryDeletionEvent(event)
            }
            .launchIn(viewModelScope)

        // The start binds the rutubecore AuthorizationManager as the OAuth manager; the signed-in user's session is its AuthManagerImpl.
        (authorizationManager as? AuthManagerImpl ?: getKoin().get<AuthManagerImpl>()).userFlow()
            .asEventFlow()
            .distinctUntilChangedBy { getUserId(it) }
            .onEach { userInfo ->
                onAuthorizationChanged(userInfo != null)
            }
            .launchIn(viewModelScope)

        // Only OpenLink and OpenDeeplink events lead to an action; onUserCommunicationPopupEvent
        // ignores every other event type.
        userCommunicationManager.userCommunicationEventFlow
            .onEach { event ->
                onUserCommunicationPopupEvent(event)
            }
            .launchIn(viewModelScope)

        likedVideosManager.getRefreshLikedVideosFlow()
            .onEach { event ->
                onLikedVideoDeletionEvent(event)
            }
            .launchIn(viewModelScope)

        // Runs on the IO dispatcher because it writes to the preferences store; it sets the
        // counter back to 0 each time this view model is created.
        viewModelScope.launch(Dispatchers.IO) {
            commonDataStore.preferences.putValue(GeolocationDialogCounterKey, 0)
        }
    }

    /**
     * Makes the inject() delegates above resolve from the global Koin instance.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Runs for the first user emission and then on each change of user id, signed in or out. In
     * both cases it drops the cached search history and loads it again. Only sign-out also cancels
     * uploads.
     */
    private suspend fun onAuthorizationChanged(isAuthorized: Boolean) {
        searchHistoryRepository.clearCache()
        searchHistoryRepository.getHistory("", false)
        if (!isAuthorized) {
            // Cancel all pending uploads together with their notifications
            val uploadManager = uploadVideoManager as UploadVideoManagerImpl
            val uploadNotifications = uploadManager.uploadNotifications
            val notificationManager = uploadNotifications.notificationManager
            val uploadRepository = uploadManager.uploadRepository
            // The loop iterates over a toMap() copy, so cancelUpload can change uploads while the
            // loop runs. Each upload's notification id is its key's hashCode(), so that id is the
            // one cancelled.
            for ((key, _) in uploadRepository.uploads.toMap()) {
                uploadRepository.cancelUpload(key)
                notificationManager.cancel(null, key.hashCode())
                uploadNotifications.removeSummaryNotificationIfNeeded()
            }
            // This id is cancelled once after the loop, even when there were no uploads.
            notificationManager.cancel(null, 214377)
        }
    }

    /**
     * Errors show as alerts with the manager's own message, and both success kinds show a fixed
     * localized string. Other states show nothing.
     */
    private fun onHistoryDeletionEvent(state: WatchHistoryManager.State) {
        when (state) {
            is WatchHistoryManager.State.Error -> popupNotificationManager.showAlertNotification(state.errorMessage)
            is WatchHistoryManager.State.SuccessVideoDeletion -> popupNotificationManager.showNotification(
                resourcesProvider.getString(R.string.video_was_deleted_from_history)
            )

            is WatchHistoryManager.State.SuccessHistoryDeletion -> popupNotificationManager.showNotification(
                resourcesProvider.getString(R.string.watch_history_was_deleted)
            )

            else -> Unit
        }
    }

    private fun onLikedVideoDeletionEvent(state: LikedVideosManager.State) {
        when (state) {
            // SuccessLikedVideoDeletion is matched by equality rather than with is, so it is
            // compared as a single value. Error is matched by type and carries its own message.
            LikedVideosManager.State.SuccessLikedVideoDeletion -> popupNotificationManager.showNotification(
                resourcesProvider.getString(R.string.video_was_deleted_from_liked_videos)
            )

            is LikedVideosManager.State.Error -> popupNotificationManager.showAlertNotification(state.errorMessage)

            else -> Unit
        }
    }

    /**
     * Links go to LinkRouter, while deeplinks go to DeeplinkManager with a null second argument
     * and the event's params.
     */
    private fun onUserCommunicationPopupEvent(event: UserCommunicationEvent) {
        when (event) {
            is UserCommunicationEvent.OpenLink -> linkRouter.toLink(event.url)
            is UserCommunicationEvent.OpenDeeplink -> deeplinkManager.handleDeeplink(
                event.deeplink,
                null,
                params = event.params
            )

            else -> Unit
        }
    }

    /**
     * Has no body. All setup lives in init, which has already run before any caller can reach this
     * method.
     */
    fun initialize() {}

    private companion object {

        /**
         * Used as the distinctUntilChangedBy key. For example, 42 followed by 42 is filtered out,
         * while 42 followed by null passes and triggers sign-out handling.
         */
        fun getUserId(userInfo: UserInfo?): Long? {
            return userInfo?.id
        }
    }
}
