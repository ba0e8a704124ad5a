/*
 * Binds one short-video feed entry to an overlay of channel, description, action buttons and a
 * related-video card, and sends its taps, lifecycle changes and feed events to the player and the
 * feed controller. bindItem resets the view model state and rebuilds it from the item's payload,
 * then starts the view model flows. bindSubscriptions renders every non-null state and forwards
 * view model events and pause requests to the video player delegate while the view is resumed.
 * onActivated and onDeactivated move the shared description store's active controller to this item
 * and collapse its expanded description screens.
 */
package ru.renritec.player.plugin.renritec.shorts.feed

import actionbutton.ActionButtonState
import android.content.Context
import android.text.Html
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import channelname.ChannelNameState
import feed.FeedEntry
import feeditems.FeedVideoItem
import formatting.CountFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import overlayactions.OverlayAction
import overlaycontrols.OverlayControls
import relatedvideo.RelatedVideo
import ru.renritec.player.plugin.renritec.shorts.feed.comments.ShortsFeedCommentsFragment
import ru.renritec.player.plugin.renritec.shorts.v2.feed.ShortsFeedPayload
import ru.ralratix.feed.player.api.player.VideoPlayerDelegate
import ru.ralratix.feed.ui.overlay.base.item.BaseOverlayItemView
import shortsfeed.ShortsFeedAction
import shortsfeed.ShortsFeedEvent
import shortsstate.ShortsFeedOverlayState
import subscription.SubscriptionState

/**
 * Overlay for one item, resolving its dependencies from the given Koin scope; commentsClick checks
 * whether that scope is closed before opening comments.
 */
class ShortsFeedOverlayView(
    context: Context,
    override val scope: Scope
) : BaseOverlayItemView(context, R.layout.view_shorts_feed), KoinScopeComponent {

    override val logTag: String = "ShortsFeedOverlayView"

    override val videoPlayerDelegate: VideoPlayerDelegate by inject()
    private val crashReporter: CrashReporter by inject()

    /**
     * Holds only the event-forwarding collection, so a repeated bindSubscriptions can cancel it
     * before starting a new one.
     */
    private var subscriptionJob: Job? = null

    private val viewModel: ShortsFeedOverlayViewViewModel by injectItem()

    /**
     * Most controls call the view model directly; the comments button goes through commentsClick
     * so it can check the scope and the comments flag first.
     */
    override fun setOnClickActions(controls: OverlayControls) {
        controls.channelNameView.setOnClickAction(viewModel::onChannelNameClicked)
        controls.descriptionView.setOnClickAction(viewModel::onDescriptionClicked)
        controls.avatarView.setOnClickAction(viewModel::onAvatarClicked)
        controls.subscribeButton.setOnClickAction(viewModel::onSubscribeClicked)
        controls.likeButton.setOnClickAction(viewModel::onLikeClicked)
        controls.dislikeButton.setOnClickAction(viewModel::onDislikeClicked)
        controls.commentsButton.setOnClickAction { commentsClick() }
        controls.bookmarkButton.setOnClickAction(viewModel::onBookmarkClicked)
        controls.shareButton.setOnClickAction(viewModel::onShareClicked)
        controls.menuButton.setOnClickAction(viewModel::onMenuClicked)
        controls.relatedVideoView.setOnClickAction(viewModel::onRelatedVideoClicked)
    }

    override fun bindSubscriptions() {
        super.bindSubscriptions()

        // Cancelling the previous event collection keeps a rebind from forwarding each event to
        // the player twice.
        subscriptionJob?.cancel()

        /**
         * Пересылка событий ленты в плеер с учетом жизненного цикла.
         */
        subscriptionJob = viewModel.events.flowWithLifecycle(
            lifecycle = lifecycle,
            minActiveState = Lifecycle.State.RESUMED,
        ).onEach { event ->
            when (event) {
                is ShortsFeedEvent.Progress ->
                    videoPlayerDelegate.handleOverlayAction(
                        OverlayAction.Progress(
                            event.position,
                            viewModel.videoId,
                            event.isStarted,
                            event.isCompleted
                        )
                    )

                is ShortsFeedEvent.VisibilityChanged ->
                    videoPlayerDelegate.handleOverlayAction(
                        OverlayAction.VisibilityChanged(
                            viewModel.videoId,
                            event.isVisible,
                        )
                    )

                is ShortsFeedEvent.FullscreenChanged ->
                    videoPlayerDelegate.handleOverlayAction(
                        OverlayAction.FullscreenChanged(
                            viewModel.videoId,
                            viewModel.state.value?.channelId,
                            event.isFullscreen,
                        )
                    )

                is ShortsFeedEvent.Refreshed ->
                    videoPlayerDelegate.handleOverlayAction(OverlayAction.Refreshed(viewModel.videoId))

                is ShortsFeedEvent.Dismissed ->
                    videoPlayerDelegate.handleOverlayAction(OverlayAction.Dismissed(viewModel.videoId))
            }
        }.launchIn(viewLifecycleScope)

        /**
         * Подписка на запросы паузы плеера с учетом жизненного цикла.
         */
        (
                viewModel.pauseRequests.flowWithLifecycle(
                    lifecycle = lifecycle,
                    minActiveState = Lifecycle.State.RESUMED,
                ).onEach {
                    // flowWithLifecycle collects only while the lifecycle is at least RESUMED, so
                    // pause requests arriving while the view is paused or stopped are not
                    // collected.
                    videoPlayerDelegate.pause()
                }
                ).launchIn(viewLifecycleScope)

        /**
         * Отрисовка состояния оверлея фида шортс
         */
        (
                viewModel.state.filterNotNull().onEach { viewState ->
                    setSubscriptionState(
                        SubscriptionState(viewState.videoId, viewState.channelId, viewState.isSubscribed)
                    )
                    // Rendering is not gated by lifecycle; filterNotNull skips the null that
                    // bindItem sets while a new item is being bound.
                    setAvatar(viewState.avatarUrl)
                    setChannelNameState(
                        ChannelNameState(
                            viewState.videoId,
                            viewState.channelName,
                            viewState.isVerified
                        )
                    )
                    // A missing description, including one whose HTML failed to parse in bindItem,
                    // is shown as an empty string.
                    setDescription(viewState.description ?: "")
                    setBookmarkState(
                        ActionButtonState(
                            videoId = viewState.videoId,
                            isSelected = viewState.isBookmarked
                        )
                    )
                    // The share button's text comes from a fixed string resource, not from the
                    // state.
                    setShareState(ActionButtonState(videoId = viewState.videoId, text = resources.getString(R.string.shorts_feed_overlay_top_author)))
                    setMenuState(ActionButtonState(videoId = viewState.videoId))
                    // commentsCount is already a display string: a count of 0 becomes "" and 12
                    // becomes "12".
                    setCommentsState(ActionButtonState(videoId = viewState.videoId, text = viewState.commentsCount))
                    // Arguments are passed by position here, unlike the named arguments of the
                    // neighbouring button states.
                    setLikeState(ActionButtonState(viewState.videoId, viewState.isLiked, viewState.likesCount))
                    setDislikeState(
                        ActionButtonState(
                            videoId = viewState.videoId,
                            isSelected = viewState.isDisliked
                        )
                    )
                    setRelatedVideo(viewState.relatedVideo)
                }
                ).launchIn(viewLifecycleScope)
    }

    /**
     * Collapses every expanded description screen of this item before clearing the overlay, so
     * none stays open after the item is left.
     */
    override fun onDeactivated() {
        viewModel.descriptionController.expandedScreens.forEach {
            it.collapse()
        }
        clearState()
    }

    override fun onActivated() {
        // Makes this item's description controller the active one in the shared store.
        viewModel.descriptionStore.activeController.update { viewModel.descriptionController }

        // The related video id is read before the Activated action is sent, so RelatedVideoShown
        // depends on the state as it was at activation.
        val relatedContentId = viewModel.mutableState.value?.relatedVideo?.id
        viewModel.mutableState.value?.let { state ->
            val index = state.channelId.toIntOrNull() ?: -1
            viewModel.feedController.handleAction(
                ShortsFeedAction.Activated(
                    state.videoId,
                    index
                )
            )
        }
        // With null state, neither Activated nor RelatedVideoShown is sent, because
        // relatedContentId is then also null.
        if (relatedContentId != null) {
            viewModel.feedController.handleAction(
                ShortsFeedAction.RelatedVideoShown(
                    viewModel.videoId,
                )
            )
        }
    }

    /**
     * A double tap sends Like straight to the feed controller rather than going through
     * onLikeClicked.
     */
    override fun onDoubleTap() {
        viewModel.feedController.handleAction(
            ShortsFeedAction.Like(
                viewModel.videoId,
            )
        )
    }

    override fun bindItem(item: FeedEntry) {
        super.bindItem(item)

        // Clears the previous item's state first, so the renderer never shows stale data for the
        // new item.
        viewModel.mutableState.update { null }
        // An unchecked cast: any entry that is not a FeedVideoItem throws ClassCastException.
        val feedItem = item as FeedVideoItem
        viewModel.videoId = feedItem.id
        // If the payload is not a ShortsFeedPayload, the state stays null, nothing is rendered and
        // no ItemBound is sent.
        val payload = feedItem.payload as? ShortsFeedPayload
        val descriptionController = viewModel.descriptionController
        if (payload != null) {
            val video = payload.video
            val commentsCount = if (video.commentsCount == 0) "" else video.commentsCount.toString()
            descriptionController.bind(video.id)
            viewModel.mutableState.update {
                val author = video.author
                val stats = feedItem.stats
                // Описание приходит в HTML, в оверлее показывается только текст
                val description = runCatching {
                    // Legacy-mode parsing keeps only the text; runCatching turns a parse failure
                    // into a null description.
                    Html.fromHtml(video.descriptionHtml.trim(), Html.FROM_HTML_MODE_LEGACY, null, null)
                }.getOrNull()?.toString()?.trim()
                val relatedVideo = feedItem.relatedVideo?.let { related ->
                    RelatedVideo(related.id, related.imageUrl, related.title)
                }
                // Values are positional and must follow the constructor's order; the channel id is
                // the author id as a string.
                ShortsFeedOverlayState(
                    feedItem.id,
                    author.id.toString(),
                    author.name,
                    stats.isLiked,
                    stats.isDisliked,
                    stats.isSubscribed,
                    author.isVerified,
                    stats.isBookmarked,
                    CountFormatter.format(stats.likesCount),
                    description,
                    relatedVideo,
                    author.avatarUrl,
                    commentsCount,
                )
            }
            // ItemBound is sent only after the state is set, so the controller sees the item once
            // its overlay data exists.
            viewModel.feedController.handleAction(ShortsFeedAction.ItemBound(feedItem))
        }
        // Binds the description controller by the feed item id, whether or not a payload was
        // present.
        descriptionController.bind(viewModel.videoId)

        // The view model flows start only after videoId and the initial state are set.
        viewModel.bindFlows()
    }

    /**
     * Обработчик клика по кнопке комментариев.
     */
    private fun commentsClick() {
        // The scope state is read once, so the log line and the check below use the same value.
        val isScopeClosed = scope.closed
        crashReporter.log(
            "Overlay.commentsClick isScopeOpened: ${!isScopeClosed} viewModelHash: ${viewModel.hashCode()}"
        )
        // Navigation happens only while the scope is open and comments are enabled; otherwise the
        // click only writes the log line.
        if (isScopeClosed.not()) {
            if (viewModel.isCommentsEnabled) {
                viewModel.router.toCustomScreen(ShortsFeedCommentsFragment(), null)
            }
        }
    }
}
