/*
 * Drives a subscription widget for a video's author in the description panel and its fullscreen
 * menus. initialize reads the offline flag and a starting subscriber count. It then maps the
 * subscription manager's state for the video's link into one PluginViewState held in a state flow,
 * while a second collector adjusts the local count from matching change events. Three composables
 * render that single state in different styles and route clicks to subscribe, notification and
 * author-screen handlers, with signed-out subscribing going through authorization first. release
 * cancels both scopes for good, whereas clear only stops child jobs so initialize can run again.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.subscription

import analytics.AnalyticsTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import auth.AuthorizationManager
import components.SubscriptionWidgetContent
import formatting.formatSubscribersCount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.AuthorScreenParams
import notifications.PopupNotificationManager
import ru.renritec.core.ResourcesProvider
import resources.Strings
import routing.AuthorRouter
import routing.AuthorizationRouter
import routing.SubscriptionRouter
import ru.renritec.multiplatform.core.utils.coroutines.cleanChildJobs
import ru.renritec.multiplatform.core.utils.coroutines.collectInScope
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.player.plugin.renritec.description.core.DescriptionParams
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionComponent
import ru.renritec.player.plugin.renritec.description.core.component.MediaLoader
import ru.renritec.player.plugin.renritec.description.feature.fullscreen.collapsedmenu.DescriptionFeatureFullscreenCollapsedMenuItem
import ru.renritec.player.plugin.renritec.description.feature.fullscreen.collapsedmenu.DescriptionFeatureFullscreenCollapsedMenuItem.TimerAction
import shapes.roundedShape
import subscriptionevents.SubscriptionChange
import subscriptions.SubscriptionState
import subscriptions.SubscriptionsManager
import theme.themeColor
import video.VideoResponse

/**
 * All UI reads go through viewState, which is null before initialize and after release or clear,
 * so every click handler must tolerate a missing state.
 */
class DescriptionFeatureSubscriptionWidget(
    private val authorRouter: AuthorRouter,
    private val resourcesProvider: ResourcesProvider,
    private val offlineModeManager: OfflineModeManager,
    private val subscriptionRouter: SubscriptionRouter,
    private val authorizationRouter: AuthorizationRouter,
    private val authorizationManager: AuthorizationManager,
    private val subscriptionsManager: SubscriptionsManager,
    private val popupNotificationManager: PopupNotificationManager,
    private val analyticsTracker: AnalyticsTracker,
) : MediaLoader, DescriptionComponent, DescriptionFeatureFullscreenCollapsedMenuItem {

    /**
     * Captured once in initialize; later offline status changes are not observed, so every view
     * state mapped afterwards carries this snapshot.
     */
    private var isOffline = false

    // Local subscribers counter, updated from subscription change events.
    private var authorId: Long = 0

    /**
     * Parallelism of one lets at most one coroutine of this scope run at a time, so toViewState's
     * read of the counter and the change collector's write never overlap; SupervisorJob keeps one
     * failing child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    /**
     * Hosts only the eager stateIn of hasStateFlow; clear does not touch it, only release cancels
     * it.
     */
    private val mainScope = CoroutineScope(Dispatchers.IO)

    /**
     * Null means there is nothing to show; hasStateFlow and all three composables derive from it.
     */
    private val viewState = MutableStateFlow<PluginViewState?>(null)
    /**
     * No replay or buffer: an event emitted while nobody collects getTimerActions is dropped, and
     * emit suspends until current collectors accept it.
     */
    private val timerEvents = MutableSharedFlow<TimerAction>()
    private val timerActions = timerEvents.asSharedFlow()

    override suspend fun initialize(params: DescriptionParams) {
        withContext(Dispatchers.IO) {
            val currentOfflineMode = offlineModeManager.status.value.isOffline
            isOffline = currentOfflineMode

            // The channel count wins over the author's count, e.g. channel 1200 and author 300
            // start the counter at 1200.
            val authorIdByAuthor = params.video.channelSubscribersCount ?: params.video.subscribersCount
            authorId = authorIdByAuthor

            val subscriptionLink = params.video.channelUrl ?: params.video.authorUrl ?: ""
            // Seeds the manager with the author's id and the starting count before state
            // collection begins.
            subscriptionsManager.initSubscribersCount(params.video.author?.id, authorId)
            // Each manager state becomes a full view state, and the mapping re-reads the local
            // counter so the count text follows the latest change event.
            subscriptionsManager.getSubscriptionState(subscriptionLink).map {
                toViewState(it, params)
            }.collectInScope(scope, viewState::emit)

            // Only events whose authorId equals the video author's id or the channel id pass;
            // listOfNotNull drops whichever of the two is null.
            subscriptionsManager.changes
                .filter { listOfNotNull(params.video.author?.id, params.video.channelId).contains(it.authorId) }
                .collectInScope(scope) { change ->
                    val newAuthorId = when (change) {
                        is SubscriptionChange.CountChanged -> change.count
                        is SubscriptionChange.SubscriptionToggled -> if (change.isSubscribed) authorId + 1 else authorId - 1
                    }

                    authorId = newAuthorId

                    val subscribersCount = formatSubscribersCount(authorId, resourcesProvider)
                    // first() on a state flow returns the current value at once; if no view state
                    // exists yet, null is emitted again and the widget stays hidden.
                    val newViewState = viewState.first()?.copy(subscribersCount = subscribersCount)
                    viewState.emit(newViewState)
                }
        }
    }

    override suspend fun onVideoUpdated(
        currentOfflineUrlWithParams: String,
        hlsCredentials: String?,
        skipEventTracker: Boolean,
        qualityInfo: VideoResponse.QualityInfo,
    ) {
    }

    override suspend fun release() {
        // Cancelling the scopes is permanent; after this the eager hasStateFlow stops updating.
        scope.cancel()
        mainScope.cancel()

        viewState.update { null }
    }

    override suspend fun clear() {
        // Stops the collectors started by initialize but keeps scope usable, so initialize may be
        // called again for another video.
        scope.cleanChildJobs()

        viewState.update { null }
    }

    override fun isHidden(): Boolean {
        return false
    }

    /**
     * Started eagerly so the value is current before any UI collects it; it is true exactly when
     * viewState is non-null.
     */
    override val hasStateFlow: StateFlow<Boolean> = viewState.map {
        it != null
    }.stateIn(mainScope, SharingStarted.Eagerly, false)

    override val isEnabled: Boolean = true

    /**
     * Also returned as the component id.
     */
    override val featureId: String = "FeatureSubscriptionWidget"

    override fun getComponentId(): String = featureId

    /**
     * Inline variant with a text subscribe button and horizontal padding.
     */
    @Composable
    override fun FeatureWidget(
        modifier: Modifier,
        target: MediaLoader.Target,
    ) {
        val viewState by viewState.collectAsState()

        SubscriptionWidgetContent(
            modifier = modifier.padding(horizontal = 16.dp),
            viewState = viewState,
            subscribeButtonAsText = true,
            onAuthorRedirect = ::onWidgetClick,
            onSubscribeClick = ::onSubscribeClick,
            onNotifyClick = ::onNotificationSubscribeClick
        )
    }

    /**
     * Collapsed fullscreen variant on an 8% alpha theme-color background with rounded corners;
     * subscribe clicks here also reset the menu timer.
     */
    @Composable
    override fun FullscreenCollapsedMenuItem(modifier: Modifier) {
        val viewState by viewState.collectAsState()

        SubscriptionWidgetContent(
            modifier = modifier
                .background(themeColor().copy(alpha = 0.08f))
                .padding(horizontal = 16.dp),
            viewState = viewState,
            subscribeButtonAsText = true,
            widgetShape = roundedShape(10),
            onAuthorRedirect = ::onWidgetClick,
            onSubscribeClick = {
                onSubscribeClick()

                // Restarts the collapsed menu timer after the click.
                scope.launch {
                    // Launched in scope because the click lambda is not a suspend function while
                    // emit is.
                    timerEvents.emit(TimerAction.RESET)
                }
            },
            onNotifyClick = ::onNotificationSubscribeClick
        )
    }

    /**
     * Vertical fullscreen variant with an icon-style subscribe button and the theme color as
     * accent.
     */
    @Composable
    override fun FeatureFullscreenVerticalWidget(modifier: Modifier) {
        val viewState by viewState.collectAsState()
        SubscriptionWidgetContent(
            modifier = modifier,
            viewState = viewState,
            subscribeButtonAsText = false,
            onAuthorRedirect = ::onWidgetClick,
            onSubscribeClick = ::onSubscribeClick,
            onNotifyClick = ::onNotificationSubscribeClick,
            accentColor = themeColor(),
            isFacebookMode = true
        )
    }

    override fun getTimerActions(): Flow<TimerAction> = timerActions

    private fun onSubscribeClick() {
        // Reads the current view state once; without it the click is ignored and nothing is
        // tracked.
        val viewState = viewState.value ?: return
        val link = viewState.subscriptionUrl
        val authorHashId = viewState.videoId
        val authorId = viewState.authorId

        analyticsTracker.trackSubscribeClick(authorHashId, authorId, viewState.subscribeButtonState)

        // Signed-in users toggle right away, handing the manager one callback that shows the
        // failure popup and one that tracks the cancel.
        if (authorizationManager.isAuthorized) {
            subscriptionsManager.toggleSubscription(
                link,
                { onSubscribeFailedPopup(authorHashId, authorId) },
                { trackSubscribeCancel(authorHashId, authorId) },
            )
        } else {
            // Signed-out users are sent to authorization and the result is awaited in scope; a
            // Cancelled result does nothing.
            scope.launch {
                val result = authorizationRouter.toAuthorization(
                    AuthorizationRouter.Source.Subscription(authorHashId),
                    withAnimation = true,
                    alwaysCallResultListener = true
                )

                when (result) {
                    is AuthorizationRouter.Result.Success -> {
                        if (result.isAuthorized) {
                            scope.launch {
                                // Suspends until the manager reports it is no longer loading, so
                                // the subscription state is not read mid-load.
                                subscriptionsManager.isLoading.first { isLoading ->
                                    !isLoading
                                }

                                // Toggles only when not already subscribed, so signing in never
                                // unsubscribes an author the user already follows.
                                if (!subscriptionsManager.getCurrentState(link).isSubscribed) {
                                    showNotificationPrompt(
                                        authorHashId = authorHashId,
                                        authorId = authorId,
                                        subscriptionLink = link
                                    )
                                }
                            }
                        }
                    }
                    is AuthorizationRouter.Result.Cancelled -> Unit
                }
            }
        }

    }

    /**
     * Does nothing when signed out or before a view state exists.
     */
    private fun onNotificationSubscribeClick() {
        if (authorizationManager.isAuthorized) {
            viewState.value?.let {
                subscriptionRouter.toSelectSubscriptionNotifications(it.subscriptionUrl)
            }
        }
    }

    private fun onWidgetClick() {
        val viewState = viewState.value ?: return

        analyticsTracker.trackAuthorClick(viewState.authorId, viewState.videoId)

        val authorId = viewState.authorId
        val authorUrl = viewState.subscriptionTitle
        val author = viewState.subscriptionUrl
        // A missing feed URL becomes an empty string.
        val authorFeedUrl = viewState.authorFeedUrl ?: ""

        // The last argument is the locally held counter field, not the view state's authorId.
        authorRouter.toAuthorScreenRouter(
            AuthorScreenParams(
                authorUrl,
                authorId,
                author,
                authorFeedUrl,
                this@DescriptionFeatureSubscriptionWidget.authorId
            )
        )
    }

    /**
     * Builds the full state from the manager's state plus static video params; called for every
     * emission of getSubscriptionState.
     */
    private fun toViewState(
        state: SubscriptionState,
        params: DescriptionParams
    ): PluginViewState {
        val videoId = params.videoId
        val authorId = params.video.author?.id

        val authorFeedUrl = params.video.authorFeedUrl
        val isOfficialAuthor = params.video.isOfficial
        val subscriptionUrl = state.subscriptionUrl

        // Qualified to read the counter field, since the local authorId above shadows it.
        val subscribersCountText = formatSubscribersCount(this@DescriptionFeatureSubscriptionWidget.authorId, resourcesProvider)
        // Channel name first, then author name.
        val subscriptionTitle = params.video.channelName ?: (params.video.author?.name ?: "")
        val subscriptionImage = params.video.author?.avatarUrl ?: ""
        val isLoading = state.isLoading
        val isOffline = isOffline
        val currentUserId = authorizationManager.user.value?.id
        // Hides the subscribe button on the viewer's own video: author id 7 and user id 7 give
        // false, and both null also gives false.
        val hasSubscribeStateVisible = authorId?.toLong() != currentUserId
        // Loading or processing takes precedence over subscribed, so a pending toggle always shows
        // Loading.
        val subscribeState = when {
            isLoading || state.isProcessing -> SubscribeButtonState.Loading
            state.isSubscribed -> SubscribeButtonState.Unsubscribe
            else -> SubscribeButtonState.Subscribe
        }

        // Only a subscribed state with a known type gets a notification button: ALL maps to All,
        // NONE to AllDisabled, any other type to General.
        val notificationState = if (state.isSubscribed && state.subscriptionType != null) {
            when (state.subscriptionType) {
                SubscriptionType.ALL -> NotificationButtonState.All
                SubscriptionType.NONE -> NotificationButtonState.AllDisabled
                else -> NotificationButtonState.General
            }
        } else NotificationButtonState.NotAvailable

        return PluginViewState(
            videoId, authorId, authorFeedUrl, isOfficialAuthor, subscriptionUrl, subscribersCountText,
            subscriptionTitle, subscriptionImage, hasSubscribeStateVisible,
            subscribeState, notificationState,
            isOnAllNotificationsSubscribing = state.isAllNotificationsSubscribing,
            isDownloadedVideo = params.isDownloaded,
            isOfflineMode = isOffline
        )
    }

    /**
     * Toggles the subscription with the same two callbacks as the signed-in path in
     * onSubscribeClick.
     */
    private fun showNotificationPrompt(
        authorHashId: String,
        authorId: Int?,
        subscriptionLink: String
    ) {
        subscriptionsManager.toggleSubscription(
            subscriptionLink,
            { onSubscribeFailedPopup(authorHashId, authorId) },
            { trackSubscribeCancel(authorHashId, authorId) }
        )
    }

    private fun trackSubscribeCancel(authorHashId: String, authorId: Int?) {
        analyticsTracker.trackSubscribeCancel(authorId, authorHashId)
    }

    /**
     * Shows the localized popup text, then reports trackSubscribeConfirm with the author id before
     * the hash id.
     */
    private fun onSubscribeFailedPopup(authorHashId: String, authorId: Int?) {
        val text = resourcesProvider.getString(Strings.subscriptionPopupMessage())
        popupNotificationManager.show(text)

        analyticsTracker.trackSubscribeConfirm(authorId, authorHashId)
    }

    /**
     * Snapshot rendered by every composable; the change collector copies it with only
     * subscribersCount replaced.
     */
    data class PluginViewState(
        val videoId: String,
        val authorId: Int?,
        val authorFeedUrl: String?,
        val isOfficial: Boolean,
        val subscriptionUrl: String,
        val subscribersCount: String,
        val subscriptionTitle: String,
        val subscriptionImage: String?,
        val subscribeButtonStateVisible: Boolean,
        val subscribeButtonState: SubscribeButtonState,
        val notificationButtonState: NotificationButtonState,
        val isOnAllNotificationsSubscribing: Boolean,
        val isDownloadedVideo: Boolean,
        val isOfflineMode: Boolean,
    )

    /**
     * Set by toViewState from the subscription type; NotAvailable whenever the user is not
     * subscribed.
     */
    enum class NotificationButtonState {
        All, General, AllDisabled, NotAvailable
    }

    /**
     * Loading covers both manager loading and a toggle still being processed.
     */
    enum class SubscribeButtonState {
        Loading, Subscribe, Unsubscribe
    }
}
