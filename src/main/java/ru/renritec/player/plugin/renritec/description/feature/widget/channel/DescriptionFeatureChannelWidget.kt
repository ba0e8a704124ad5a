/*
 * Shows the video's channel in three Compose surfaces: name, avatar, subscriber count, a subscribe
 * button and a notification button. initialize turns the subscription manager's state flow into
 * one WidgetState held in widgetState. It also follows subscription events for this author or
 * channel to keep the raw subscribersCount current. Both collectors run on serialScope, and all
 * three composables and the click handlers read the same widgetState. clear resets the state but
 * keeps the collectors running. release cancels both scopes.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.channel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.renritec.common.rateus.RateUsTriggersMemoryDataSource
import ru.renritec.multiplatform.core.utils.coroutines.awaitIdle
import ru.renritec.multiplatform.core.utils.coroutines.collectIn
import ru.renritec.multiplatform.shared.managers.subscriptions.domain.models.SubscriptionType
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.description.core.DescriptionParams
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.description.feature.fullscreen.collapsedmenu.DescriptionFeatureFullscreenCollapsedMenuItem
import ru.renritec.player.plugin.renritec.description.feature.widget.channel.ui.ChannelFeatureWidget
import ru.renritec.player.plugin.renritec.description.feature.widget.channel.ui.ChannelWidget
import ru.renritec.rutubeapi.network.utils.ChannelType

import analytics.AnalyticsTracker
import analytics.ChannelEvents
import analytics.OpenChannelEvent
import auth.AuthRouter
import ru.renritec.authorization.AuthorizationManager
import authorscreen.AuthorScreenParams
import colors.PlayerColors
import contenttype.toContentType
import formatting.formatSubscribersCount
import menu.MenuEntry
import navigation.AuthorRouter
import navigation.SubscriptionRouter
import notifications.PopupNotificationManager
import performance.PerformanceManager
import performance.PerformanceTrace
import ru.renritec.core.ResourcesProvider
import shapes.roundedShape
import subscriptionevents.SubscriptionEvent
import subscriptions.SubscriptionsManager
import videoinfo.VideoDetails

internal class DescriptionFeatureChannelWidget(
    private val authorRouter: AuthorRouter,
    private val resourcesProvider: ResourcesProvider,
    private val offlineModeManager: OfflineModeManager,
    private val subscriptionRouter: SubscriptionRouter,
    private val authorizationRouter: AuthRouter,
    private val authorizationManager: AuthorizationManager,
    private val subscriptionsManager: SubscriptionsManager,
    internal val popupNotificationManager: PopupNotificationManager,
    private val performanceManager: PerformanceManager,
    private val analyticsTracker: AnalyticsTracker,
    internal val rateUsTriggers: RateUsTriggersMemoryDataSource?,
) : DescriptionPluginFeatureWidget,
    DescriptionFeatureFullscreenCollapsedMenuItem, MenuEntry {

    /**
     * Limited to one thread, so the two collectors and the post-login subscribe check don't run at
     * the same time while they read and write subscribersCount and widgetState. SupervisorJob
     * keeps one failing child from cancelling the others.
     */
    private val serialScope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))
    /**
     * Backs only the hasWidgetState sharing. Cancelling it in release freezes that flow at its
     * last value.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * Raw count, null when the video carries neither a channel nor an author count. Event handlers
     * change it, the state mapping reads it, and openAuthorScreen passes it on unformatted.
     */
    private var subscribersCount: Long? = null
    private var offline = false
    /**
     * Null until the first subscription state is mapped, and null again after clear or release.
     * Every click handler returns early while it is null.
     */
    private val widgetState = MutableStateFlow<DescriptionPluginFeatureWidget.WidgetState?>(null)

    override val featureId: String = "FeatureChannelWidget"
    override val entryId: String
        get() = featureId
    /**
     * Lazily starts sharing on the first collector and then stays active until ioScope is
     * cancelled. It reads false before any value arrives.
     */
    override val hasWidgetState: StateFlow<Boolean> = widgetState
        .map { it != null }
        .stateIn(ioScope, SharingStarted.Lazily, false)
    /**
     * Nothing here emits to the underlying shared flow, so collectors of this read-only view
     * receive nothing.
     */
    override val timerActionFlow = MutableSharedFlow<DescriptionFeatureFullscreenCollapsedMenuItem.TimerAction>().asSharedFlow()
    override val isExpandable = false
    override val isEnabled: Boolean = true
    override val isCollapsible: Boolean = false
    override val expandedScreenActions = emptyFlow<DescriptionFeatureFullscreenCollapsedMenuItem.ExpandedScreenStateActions>()

    override suspend fun initialize(params: DescriptionParams) {
        withContext(Dispatchers.IO) {
            offline = offlineModeManager.status.value.isOffline
            // The channel figure wins over the author figure. Null only when both are null, and
            // then the count line is left blank.
            subscribersCount = params.video.channelSubscribersCount ?: params.video.authorSubscribersCount
            val subscriptionUrl = params.video.channelSubscriptionUrl ?: params.video.authorSubscriptionUrl ?: ""
            // Seeds the manager with the starting count, keyed by author id, which may be null.
            subscriptionsManager.setSubscribersCount(params.video.author?.id, subscribersCount)
            subscriptionsManager.subscriptionState(subscriptionUrl)
                .map { subscriptionState ->
                    val author = params.video.author
                    // Every subscription-state emission rebuilds the whole state. The count text
                    // reads the shared subscribersCount field, so an event-adjusted count survives
                    // later rebuilds instead of falling back to the video's figure.
                    DescriptionPluginFeatureWidget.WidgetState(
                        videoId = params.videoId,
                        authorId = author?.id,
                        channelType = params.video.channelType,
                        isVerifiedContentOwner = params.video.isVerifiedContentOwner,
                        subscriptionUrl = subscriptionState.subscriptionUrl,
                        subscribersCount = subscribersCount?.let { formatSubscribersCount(it, resourcesProvider) } ?: "",
                        subscriptionTitle = params.video.subscriptionTitle ?: author?.name ?: "",
                        avatarUrl = author?.avatarUrl ?: "",
                        // The subscribe button is not offered on the viewer's own channel
                        isSubscribeAvailable = author?.id?.toLong() != authorizationManager.user.value?.id,
                        subscribeButtonState = when {
                            // Loading takes precedence, so a request still in flight shows a
                            // spinner even if the channel is already marked subscribed.
                            subscriptionState.isSubscribing || subscriptionState.isUnsubscribing -> DescriptionPluginFeatureWidget.SubscribeButtonState.Loading
                            subscriptionState.isSubscribed -> DescriptionPluginFeatureWidget.SubscribeButtonState.Unsubscribe
                            else -> DescriptionPluginFeatureWidget.SubscribeButtonState.Subscribe
                        },
                        notificationButtonState = if (subscriptionState.isSubscribed && subscriptionState.subscriptionType != null) {
                            // ALL maps to All and NONE to AllDisabled. Any other non-null type
                            // falls back to General.
                            when (subscriptionState.subscriptionType) {
                                SubscriptionType.ALL -> DescriptionPluginFeatureWidget.NotificationButtonState.All
                                SubscriptionType.NONE -> DescriptionPluginFeatureWidget.NotificationButtonState.AllDisabled
                                else -> DescriptionPluginFeatureWidget.NotificationButtonState.General
                            }
                        } else {
                            // Used whenever the viewer isn't subscribed or the type is unknown.
                            DescriptionPluginFeatureWidget.NotificationButtonState.NotAvailable
                        },
                        channelPosterUrl = subscriptionState.channelPosterUrl,
                        source = params.source,
                        offline = offline,
                        livestream = params.video.stream?.isLive == true,
                        selfChannelMode = false,
                        strictVerifiedContentOwner = params.video.strictVerifiedContentOwner
                    )
                }.collectIn(serialScope, widgetState::emit)

            // An event counts if its authorId matches either the author id or the channel id.
            // listOfNotNull drops missing ids, so with both null no event passes. CountChanged
            // replaces the count. SubscriptionChanged shifts it by one, e.g. 1200 becomes 1201 on
            // subscribe and 1199 on unsubscribe.
            subscriptionsManager.subscriptionEvents()
                .filter { it.authorId in listOfNotNull(params.video.author?.id, params.video.channelId) }
                .collectIn(serialScope) { event ->
                    subscribersCount = when (event) {
                        is SubscriptionEvent.CountChanged -> event.count
                        is SubscriptionEvent.SubscriptionChanged -> subscribersCount?.plus(if (event.isSubscribed) 1 else -1)
                    }
                    // When the count was unknown, a SubscriptionChanged leaves it null and no
                    // update is emitted.
                    val newSubscribersCount = subscribersCount ?: return@collectIn
                    val subscribers = formatSubscribersCount(newSubscribersCount, resourcesProvider)
                    // first() on a StateFlow returns the current value at once. If the state is
                    // still null, copy is skipped and null is emitted again.
                    widgetState.emit(widgetState.first()?.copy(subscribersCount = subscribers))
                }
        }
    }

    /**
     * The state is built only in initialize. Parameters given here are ignored.
     */
    override fun bindParams(params: DescriptionParams) {
        // no-op
    }

    /**
     * Video, title, author, offline or authorization changes reported here don't reach
     * widgetState.
     */
    override suspend fun onParamsChanged(
        videoId: String,
        title: String?,
        authorId: String?,
        offline: Boolean,
        authorization: VideoDetails.Authorization
    ) {
        // no-op
    }

    override suspend fun clear() {
        // Waits for serialScope before resetting. The collectors are not cancelled, so later
        // emissions from them can fill the state again.
        serialScope.awaitIdle()
        widgetState.update { null }
    }

    override suspend fun release() {
        // The scopes are not recreated, so coroutines started in them after release, including by
        // a later initialize, won't run.
        serialScope.cancel()
        ioScope.cancel()
        widgetState.update { null }
    }

    //region Fullscreen Vertical
    @Composable
    override fun FeatureFullscreenVerticalWidget(modifier: Modifier) {
        // Fullscreen vertical variant: glass styling on the player background, without the
        // separate subscriber-count line.
        val widgetState by widgetState.collectAsState()
        ChannelWidget(
            modifier = modifier,
            widgetState = widgetState,
            subscribersCountLine = false,
            onSubscribeClick = this::onSubscribeClick,
            openAuthorScreen = this::openAuthorScreen,
            openSubscriptionNotifications = this::openSubscriptionNotifications,
            playerColorBackground = PlayerColors.background,
            glass = true
        )
    }
    //endregion

    //region Fullscreen Collapsed Menu Item
    @Composable
    override fun FullscreenCollapsedMenuItem(modifier: Modifier) {
        // Collapsed-menu variant: adds a translucent background, horizontal padding, a rounded
        // shape and the subscriber-count line.
        val widgetState by widgetState.collectAsState()
        ChannelWidget(
            modifier = modifier
                .background(PlayerColors.background.copy(alpha = 0.08f))
                .padding(horizontal = 16.dp),
            widgetState = widgetState,
            shape = roundedShape(10),
            subscribersCountLine = true,
            onSubscribeClick = this::onSubscribeClick,
            openAuthorScreen = { openAuthorScreen() },
            openSubscriptionNotifications = this::openSubscriptionNotifications,
        )
    }
    //endregion

    //region Feature Widget
    @Composable
    override fun FeatureWidget(
        modifier: Modifier,
        target: DescriptionPluginFeatureWidget.Target
    ) {
        // Inline variant. It hands the same state and handlers to ChannelFeatureWidget and doesn't
        // use modifier or target.
        val widgetState by widgetState.collectAsState()
        ChannelFeatureWidget(
            widgetState = widgetState,
            onSubscribeClick = this::onSubscribeClick,
            openAuthorScreen = this::openAuthorScreen,
            openSubscriptionNotifications = this::openSubscriptionNotifications
        )
    }
    //endregion

    private fun onSubscribeClick() {
        // The state is captured at click time, so the delayed post-login path acts on this
        // snapshot's URL and ids.
        val state = widgetState.value ?: return
        analyticsTracker.trackSubscribeClick(state.videoId, state.authorId, state.subscribeButtonState)
        // A signed-out click starts login instead. After a successful login it waits until the
        // manager reports isLoaded and re-reads the live state. It toggles only if the viewer
        // isn't already subscribed, so logging in never unsubscribes a channel the account already
        // follows.
        if (!authorizationManager.isAuthorized(false)) {
            serialScope.launch {
                if (authorizationRouter.authorize(AuthRouter.Reason.Subscribe, true).isSuccess) {
                    serialScope.launch {
                        subscriptionsManager.isLoaded.first { it }
                        val subscriptionState = subscriptionsManager.currentSubscriptionState(state.subscriptionUrl)
                        if (!subscriptionState.isSubscribed) {
                            toggleSubscription(state.subscriptionUrl, state.videoId, state.authorId)
                        }
                    }
                }
            }
        } else {
            // A signed-in click toggles at once, subscribing or unsubscribing according to the
            // manager's current state.
            toggleSubscription(state.subscriptionUrl, state.videoId, state.authorId)
        }
    }

    private fun toggleSubscription(subscriptionUrl: String, videoId: String, authorId: Int?) {
        // The URL goes to the manager, and the video id and author id also go to both result
        // callbacks.
        subscriptionsManager.toggleSubscription(
            subscriptionUrl,
            videoId,
            SubscriptionSuccessCallback(this, videoId, authorId),
            SubscriptionFailureCallback(this, videoId, authorId)
        )
    }

    private fun openAuthorScreen() {
        val state = widgetState.value ?: return

        // An unrecognised channel type gives null, which becomes an empty channelType attribute in
        // both traces.
        val channelTypePerformance = ChannelType.getChannelType(state.channelType.orEmpty())
        // The open and load traces start together with identical attributes.
        performanceManager.startTrace(
            PerformanceTrace.AuthorScreen.Open,
            mapOf(
                "authorId" to state.authorId?.toString().orEmpty(),
                "channelType" to channelTypePerformance?.name.orEmpty()
            )
        )
        performanceManager.startTrace(
            PerformanceTrace.AuthorScreen.Load,
            mapOf(
                "authorId" to state.authorId?.toString().orEmpty(),
                "channelType" to channelTypePerformance?.name.orEmpty()
            )
        )

        val legacyAnalytics = analyticsTracker.legacyAnalyticsManager
        // Unlike the trace attributes, a missing authorId becomes the text "null" here through
        // toString.
        legacyAnalytics.sendEvent(
            "channel",
            mapOf(
                "action" to "click",
                "user_id" to legacyAnalytics.userId(),
                "cid" to legacyAnalytics.clientId(),
                "channel_id" to state.authorId.toString(),
                "source" to "current_video"
            )
        )
        val playerEvents = analyticsTracker.playerEventsHolder
        // Only Video play options yield a content type. For any other options, neither
        // open-channel event is sent.
        val loggingPlayOptionsContentType = (playerEvents.playOptions.value as? PlayOptions.Video)?.toContentType()
        if (loggingPlayOptionsContentType != null) {
            // The extended flag chooses OpenChannelEvent, which carries the content type, over the
            // plain ChannelEvents.OpenChannel.
            if (playerEvents.useExtendedAnalytics.value) {
                analyticsTracker.analyticsManager.sendEvent(
                    OpenChannelEvent(state.authorId, state.videoId, loggingPlayOptionsContentType)
                )
            } else {
                analyticsTracker.analyticsManager.sendEvent(
                    ChannelEvents.OpenChannel(state.authorId.toString(), state.videoId)
                )
            }
        }

        val channelType = state.channelType.orEmpty()
        // Passes the raw Long rather than the formatted text, so the author screen gets the count
        // as last updated by events, or null.
        val subscribersCount = subscribersCount
        val authorId = state.authorId
        val subscriptionUrl = state.subscriptionUrl
        val title = state.subscriptionTitle
        authorRouter.toAuthorScreenRouter(
            AuthorScreenParams(title, authorId, subscriptionUrl, channelType, subscribersCount)
        )
    }

    private fun openSubscriptionNotifications() {
        // Unlike subscribe, a signed-out click here does nothing at all rather than offering
        // login.
        if (!authorizationManager.isAuthorized(false)) return
        val state = widgetState.value ?: return
        subscriptionRouter.toSelectSubscriptionNotifications(state.subscriptionUrl, state.videoId)
    }
}
