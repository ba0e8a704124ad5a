/*
 * Shows a playlist screen made of a header with the title, an expandable description, an author
 * block with subscribe and bell controls, an optional download button and a child feed of the
 * playlist's videos. Data goes one way: PlaylistViewModel publishes PlaylistViewState, renderState
 * redraws the header from it, and the click handlers set up in onViewCreated call back into the
 * view model or put PlaylistEvent values on its event channel. onReceiveEvents turns those events
 * into UI actions: inserting the video feed, opening sign-in, or showing a download-not-allowed
 * dialog. After a successful sign-in, the subscribe or download action that triggered it is run
 * again.
 */
package ru.renritec.app.ui.fragment.playlist

import ru.renritec.rutubecore.manager.analytics.CoreAnalyticsEvents.Sources.SubscriptionsSource as AnalyticsSource
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.viewModelScope
import ru.renritec.common.showcase.ui.common.analytics.auth.OpenAuthSource.DownloadPlaylist as DownloadAuthReason
import ru.renritec.common.showcase.ui.common.analytics.auth.OpenAuthSource.Subscriptions as SubscriptionAuthReason
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.renritec.app.network.style.CellStyleImpl as CellType
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.NullRequestDataException
import coil3.target.ImageViewTarget
import com.google.android.material.appbar.AppBarLayout
import ru.renritec.uikit.main.view.button.DownloadPlaylistButton
import ru.renritec.showcase.data.model.feed.RtFeedSource as FeedItemExtras
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem as VideoFeedItem
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureToggle as Feature
import ru.renritec.multiplatform.shared.featuretoggle.main.FeatureProvider
import ru.renritec.app.utils.formatSubscriptionCount
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.renritec.rutubecore.analytics.subscriptionBtn.SubscriptionBtnLogger as SubscriptionButtonLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.rutubecore.model.ResourceClickInfo
import ru.renritec.common.navigation.routers.CustomScreenRouter
import ru.renritec.common.navigation.routers.DownloadedVideosRouter
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentPlaylistBinding
import ru.renritec.app.ui.fragment.notificationwithaction.NotificationWithActionDialogFragment
import ru.renritec.coil.extensions.CoilException
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger as CrashReporter
import ru.renritec.multiplatform.core.networkclient.utils.NetworkErrorMessageResolver
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.player.downloadmanager.manager.VideoDownloadManager
import ru.renritec.player.downloadmanager.domain.downloadchecks.DownloadChecksInteractor
import authext.isAuthorized
import ru.renritec.rutubecore.manager.playlist.api.PlayerPlaylistRepository as PlaylistRepository
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragmentFactory
import ru.renritec.rutubecore.ui.fragment.feed.FeedFragmentParams
import ru.renritec.rutubecore.ui.fragment.playlist.AuthDialogSource
import ru.renritec.rutubecore.ui.fragment.playlist.CorePlaylistFragment
import ru.renritec.rutubecore.ui.fragment.playlist.DownloadNotAllowedEvent
import ru.renritec.rutubecore.ui.fragment.playlist.PlaylistEvent
import ru.renritec.rutubecore.ui.fragment.playlist.PlaylistViewModel
import ru.renritec.rutubecore.ui.fragment.playlist.PlaylistViewModelFactory
import ru.renritec.rutubecore.ui.fragment.playlist.PlaylistViewState
import ru.renritec.rutubecore.ui.fragment.playlist.ShowAuthDialogEvent
import ru.renritec.rutubecore.ui.fragment.playlist.ShowVideosEvent
import ru.renritec.rutubecore.ui.fragment.submenu.BellSubmenu as SubscriptionTypeSubmenu
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.updatePaddingsEdgeToEdge
import ru.renritec.uikit.utils.conditional
import ru.renritec.uikit.utils.isTablet
import subscriptionbuttonanalytics.SubscriptionButtonEvent
import subscriptionbuttonanalytics.SubscriptionBtnLoggerImpl as SubscriptionButtonLoggerImpl
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState as SubscriptionState
import ru.renritec.common.designsystem.core.theme.AppTheme
import ru.renritec.rutubeapi.network.request.resource.RtResourceAuthor as AuthorDto
import ru.renritec.showcase.data.model.resource.RtResourceResult as VideoDto

class PlaylistFragment : CorePlaylistFragment(), KoinComponent {

    companion object {
        /**
         * Stores the playlist url under the "PAYLOAD" argument key, and a null url is stored as it
         * is; the parent class is declared as the return type, so callers get a
         * CorePlaylistFragment.
         */
        internal fun newInstance(url: String?): CorePlaylistFragment {
            return PlaylistFragment().apply {
                arguments = bundleOf("PAYLOAD" to url)
            }
        }
    }

    /**
     * These Koin-injected collaborators are resolved lazily; most of them are handed straight to
     * PlaylistViewModelFactory below, and the logger is used in the subscribe click handler.
     */
    private val subscriptionBtnLogger: SubscriptionButtonLogger by inject()
    private val playlistRepository: PlaylistRepository by inject()
    private val renritecVideoDownloadManager: VideoDownloadManager by inject()
    private val networkErrorMessageResolver: NetworkErrorMessageResolver by inject()
    private val downloadedVideosRouter: DownloadedVideosRouter by inject()
    private val customScreenRouter: CustomScreenRouter by inject()
    private val featureProvider: FeatureProvider by inject()
    private val downloadChecksInteractor: DownloadChecksInteractor by inject()

    private val binding by viewBinding(FragmentPlaylistBinding::bind)
    /**
     * viewModels is lazy, so the factory runs on first access, and the cast to CoreRootActivity
     * requires the fragment to be attached to that activity by then; the other arguments are
     * fields inherited from the base fragment.
     */
    override val viewModel: PlaylistViewModel by viewModels {
        PlaylistViewModelFactory(
            networkClient,
            authManager,
            (activity as CoreRootActivity).presenter,
            resourcesProvider,
            notificationManager,
            subscriptionManager,
            playlistRepository,
            renritecHostProvider,
            renritecVideoDownloadManager,
            networkErrorMessageResolver,
            downloadedVideosRouter,
            customScreenRouter,
            downloadChecksInteractor,
        )
    }

    /**
     * Adds the bottom system-bar inset to the error container's padding, so the error text is not
     * drawn under the navigation bar.
     */
    private fun handleEdgeToEdge() {
        binding.errorContainer.updatePaddingsEdgeToEdge(InsetSide.BOTTOM)
    }

    private fun getFeedFragment(params: FeedFragmentParams): CoreFeedFragment {
        return CoreFeedFragmentFactory.newInstance(params)
    }

    /**
     * Any event type not listed here is ignored by this fragment.
     */
    override fun onReceiveEvents(event: PlaylistEvent) {
        when (event) {
            is ShowVideosEvent -> onShowVideos(
                videos = null,
                authorId = event.authorId
            )

            is ShowAuthDialogEvent -> onShowAuthDialog(
                source = event.source,
                playlistId = event.playlistId,
            )

            is DownloadNotAllowedEvent -> showDownloadPlaylistNotAllowedDialog()

            else -> Unit
        }
    }

    /**
     * Maps the event source to the reason passed to the auth screen; only the download reason
     * carries the playlist id.
     */
    private fun onShowAuthDialog(source: AuthDialogSource, playlistId: String) {
        val authDialogParams = when (source) {
            AuthDialogSource.Subscription -> SubscriptionAuthReason
            AuthDialogSource.Downloading -> DownloadAuthReason(playlistId)
        }
        // The callback does nothing unless isAuthorized is exactly true, so both null and false
        // leave the pending action undone.
        rootPresenter().openAuth(authDialogParams, false, false) { isAuthorized ->
            if (isAuthorized != true) return@openAuth
            when (source) {
                // Repeats the same toggle flow as the subscribe button: LOADING is shown first,
                // and the manager's callback reports whether the result was a subscribe or an
                // unsubscribe.
                AuthDialogSource.Subscription -> {
                    val subscriptionManager = viewModel.subscriptionManager as SubscriptionsManager
                    viewModel.setState(SubscriptionState.LOADING)
                    subscriptionManager.toggleSubscription(
                        viewModel.subscribeUrl,
                        onSubscribed = { viewModel.onSubscribeSuccess(true) },
                        onUnSubscribed = { viewModel.onSubscribeSuccess(false) },
                    )
                }

                AuthDialogSource.Downloading -> viewModel.downloadPlaylist()
            }
        }
    }

    /**
     * Builds a feed for the given author with an empty tab title and puts it in videosContainer;
     * replace swaps out any feed added earlier, so repeated ShowVideosEvents do not stack
     * fragments.
     */
    fun onShowVideos(videos: List<FeedItem>?, authorId: String) {
        val fragment = getFeedFragment(
            FeedFragmentParams(
                Tab(title = ""),
                true,
                false,
                false,
                channelId = null,
                authorId = authorId,
                searchQuery = null,
            )
        )
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(binding.videosContainer.id, fragment, null)
        // commitAllowingStateLoss does not throw if the fragment state has already been saved, but
        // in that case the transaction can be lost when the state is restored.
        transaction.commitAllowingStateLoss()
    }

    /**
     * Shown through childFragmentManager, so the dialog's lifecycle is tied to this fragment.
     */
    private fun showDownloadPlaylistNotAllowedDialog() {
        NotificationWithActionDialogFragment.getInstance(
            getString(R.string.playlist_download_not_allowed_title),
            getString(R.string.playlist_download_not_allowed_description),
            getString(R.string.playlist_download_not_allowed_button_text)
        ).show(childFragmentManager, "NotificationWithActionDialogFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handleEdgeToEdge()

        with(binding) {
            // The feature flag is read once per view creation; if it is off, the compose button is
            // never given content.
            val isDownloadPlaylistEnabled =
                featureProvider.getFeatureValue(Feature.OFFLINE_DOWNLOAD_ENABLED)
            if (isDownloadPlaylistEnabled) {
                downloadPlaylistButton.setContent {
                    AppTheme {
                        // Collecting the view state here makes the button recompose on each state
                        // emission, so visibility and button state follow the view model.
                        val state by viewModel.mutableViewState.asStateFlow().collectAsState()
                        if (state.isDownloadPlaylistButtonVisible) {
                            DownloadPlaylistButton(
                                Modifier.conditional(!isTablet()) { fillMaxWidth() },
                                state.downloadPlaylistButtonState,
                                viewModel::onDownloadButtonClick,
                            )
                        }
                    }
                }
            }

            // A hashtag tap opens search for that hashtag; the safe cast means nothing happens
            // when the host activity is not a CoreRootActivity.
            description.setHashtagAction { hashtag ->
                (activity as? CoreRootActivity)?.router?.openSearch(hashtag)
            }
            // Expand and collapse only update the view model; the actual height change is animated
            // later in renderState.
            description.setExpandClickAction {
                viewModel.setDescriptionExpanded(true)
            }
            collapseBtn.setOnClickListener {
                viewModel.setDescriptionExpanded(false)
            }
            subscribeButton.setOnSubscribeClickListener {
                // Reads a snapshot of the current state at click time, before the toggle below
                // changes it to LOADING.
                val state = viewModel.mutableViewState.asStateFlow().value
                val subscriptionState = state.subscribableState
                val playlistId = state.playListId
                val authorId = state.authorId
                // Logs the action the button is about to perform; nothing is logged while loading
                when (subscriptionState) {
                    SubscriptionState.LOADING -> Unit

                    SubscriptionState.SUBSCRIBED ->
                        (subscriptionBtnLogger as SubscriptionButtonLoggerImpl).analyticsManager.trackEvent(
                            SubscriptionButtonEvent(authorId, "otpisatsya", playlistId = playlistId)
                        )

                    SubscriptionState.UNSUBSCRIBED ->
                        (subscriptionBtnLogger as SubscriptionButtonLoggerImpl).analyticsManager.trackEvent(
                            SubscriptionButtonEvent(authorId, "podpisatsya", playlistId = playlistId)
                        )
                }
                // The last argument is true whenever the state is not SUBSCRIBED, so it is true
                // for UNSUBSCRIBED and also for LOADING.
                mainAppAnalyticsLogger.logSubscriptionClick(
                    AnalyticsSource.SUBSCRIPTION_FROM_PLAYLIST,
                    authorId,
                    state.subscribableState != SubscriptionState.SUBSCRIBED,
                )
                // Signed-in users toggle right away; otherwise an auth event is emitted and
                // onShowAuthDialog repeats the toggle after sign-in.
                if (viewModel.authManager.isAuthorized()) {
                    val subscriptionManager = viewModel.subscriptionManager as SubscriptionsManager
                    viewModel.setState(SubscriptionState.LOADING)
                    subscriptionManager.toggleSubscription(
                        viewModel.subscribeUrl,
                        onSubscribed = { viewModel.onSubscribeSuccess(true) },
                        onUnSubscribed = { viewModel.onSubscribeSuccess(false) },
                    )
                } else {
                    viewModel.events.offer(
                        ShowAuthDialogEvent(
                            AuthDialogSource.Subscription,
                            viewModel.currentState().playListId ?: "",
                        )
                    )
                }
            }
            // Builds a synthetic channel feed item from the current state and hands it to the root
            // presenter, so the tap is handled as if a channel card had been clicked.
            subscribeContainer.setOnClickListener {
                val authorName = viewModel.currentState().authorName
                val authorId = viewModel.currentState().authorId.toInt()
                // For authorId "42" this gives hostWithApiPath followed by "video/person/42/", and
                // the same url is used both as the author's channel url and as the item's
                // videoUrl.
                val channelUrl = viewModel.hostProvider.hostWithApiPath +
                    "video/person/" + viewModel.currentState().authorId + "/"
                val subscribeUrl = viewModel.subscribeUrl
                val subscribersCount = viewModel.currentState().subscribersCount
                val author = AuthorDto(authorId, authorName, channelUrl)
                val video = VideoDto(
                    videoUrl = channelUrl,
                    subscribersCount = subscribersCount,
                    subscriptionUrl = subscribeUrl,
                    author = author,
                )
                // CellType.Channel marks the item as a channel, which decides how onResourceClick
                // treats it.
                val feedItem = VideoFeedItem(video, FeedItemExtras(), CellType.Channel)
                viewModel.rootPresenter.onResourceClick(ResourceClickInfo(null, feedItem, authorName))
                // Logs the author tap with the author id repeated in several positions and the
                // "PlaylistAuthor" label.
                viewModel.analyticsLogger.logAuthorClick(
                    channelUrl,
                    null,
                    authorId.toString(),
                    viewModel.currentState().title,
                    null,
                    null,
                    null,
                    null,
                    authorId.toString(),
                    viewModel.currentState().playListId,
                    false,
                    false,
                    false,
                    null,
                    false,
                    false,
                    null,
                    null,
                    null,
                    authorId.toString(),
                    "PlaylistAuthor",
                    false,
                    null,
                )
            }
            swipeRefresh.setOnRefreshListener {
                // Sets isRefreshing before loading so renderState keeps the spinner on; it goes
                // off when a later state has isRefreshing false.
                viewModel.updateState(viewModel.currentState().copy(isRefreshing = true))
                viewModel.viewModelScope.launch {
                    viewModel.loadPlaylist()
                }
            }
        }
    }

    /**
     * Called for each new view state and reapplies every header view, the avatar request and the
     * subscribe button listeners each time.
     */
    override fun renderState(viewState: PlaylistViewState) {
        val showControls = viewState.headerIsVisible
        with(binding) {
            progressBar.visibility = if (viewState.loading) View.VISIBLE else View.GONE
            swipeRefresh.isRefreshing = viewState.isRefreshing
            title.text = viewState.title
            description.setOriginalText(viewState.description)
            // Animates the description height when its expanded state has to change
            if (viewState.descriptionExpanded != !description.isCollapsed) {
                // When the trimmed text equals the full text, switching would not change the
                // height, so only the flag is flipped and no animation runs.
                if (description.fullText == description.trimmedText) {
                    description.isCollapsed = !description.isCollapsed
                } else {
                    val startHeight = description.height
                    val targetText: CharSequence = if (description.isCollapsed) {
                        description.fullText
                    } else {
                        description.trimmedText ?: ""
                    }
                    // The new text is set before measuring, so the content changes at once while
                    // the height animates from the old value to the new one.
                    description.text = description.formatText(targetText)
                    // Exact current width and unspecified height make measuredHeight the natural
                    // height of the new text at this width.
                    description.measure(
                        View.MeasureSpec.makeMeasureSpec(description.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(description.height, View.MeasureSpec.UNSPECIFIED),
                    )
                    val targetHeight = description.measuredHeight
                    // Cancels an animation that is still running so two animators do not write the
                    // height at the same time.
                    description.expandAnimator?.cancel()
                    // Two milliseconds per pixel of change, capped at 300: growing from 120 to 400
                    // px gives 560, cut to 300 ms; shrinking from 200 to 120 px gives 160 ms.
                    val heightDuration = Math.abs(targetHeight - startHeight) * 2L
                    val animationDuration = if (heightDuration > 300L) 300L else heightDuration
                    val animator = ValueAnimator.ofInt(startHeight, targetHeight)
                    animator.interpolator = FastOutSlowInInterpolator()
                    animator.duration = animationDuration
                    animator.addUpdateListener { animation ->
                        description.layoutParams.height = animation.animatedValue as Int
                        description.requestLayout()
                    }
                    animator.addListener(object : AnimatorListenerAdapter() {
                        // isCollapsed is flipped only when the animation ends, so a render that
                        // arrives during the animation still sees the old state and compares
                        // against it.
                        override fun onAnimationEnd(animation: Animator) {
                            description.isCollapsed = !description.isCollapsed
                            // Goes back to WRAP_CONTENT so later text or width changes are no
                            // longer tied to the fixed animated height.
                            description.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            description.requestLayout()
                        }
                    })
                    animator.start()
                    description.expandAnimator = animator
                }
            }
            description.visibility = if (viewState.descriptionIsVisible) View.VISIBLE else View.GONE
            collapseBtn.visibility = if (viewState.collapseBtnVisibility) View.VISIBLE else View.GONE

            val imageLoader = SingletonImageLoader.get(avatarImage.context)
            val target = ImageViewTarget(avatarImage)
            // A blank thumbnail gives null request data, so no avatar is loaded.
            val avatarUrl = viewState.authorThumbnail.takeIf { !it.isBlank() }?.let { ImageUrl.from(it) }
            val request = ImageRequest.Builder(avatarImage.context)
                .data(avatarUrl)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .listener(
                    object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            val message =
                                "Coil request failed by link: ${request.data}"
                            // The null-data failure caused by a blank thumbnail is expected and is
                            // not reported; any other load error goes to crash reporting with the
                            // requested url in the message.
                            if (result.throwable !is NullRequestDataException) {
                                CrashReporter.recordException(CoilException(message, result.throwable))
                            }
                        }
                    }
                )
                .target(target)
                .build()
            // Memory and disk caching are both enabled, so repeating the same request on each
            // render can be served from cache.
            imageLoader.enqueue(request)

            subscriptionsCount.text = formatSubscriptionCount(
                viewState.subscribersCount,
                requireContext(),
            )
            channelTitle.text = viewState.authorName
            val subscriptionState = viewState.subscribableState
            with(subscribeButton) {
                // The first flag shows the loading state and the second the subscribed state, both
                // taken from subscribableState.
                updateState(
                    subscriptionState == SubscriptionState.LOADING,
                    subscriptionState == SubscriptionState.SUBSCRIBED,
                )
                setSubscriptionType(viewState.subscriptionType)
                // The bell opens a submenu anchored to the subscribe button; the chosen type goes
                // to the view model's subscription manager, and nothing happens if that manager is
                // null.
                setOnBellClickListener {
                    SubscriptionTypeSubmenu(binding.subscribeButton) { subscriptionType ->
                        viewModel.subscriptionManager?.toggleBellLegacy(PlaylistBellSubscribable(viewModel), subscriptionType)
                    }
                }
            }
            subscribeContainer.visibility =
                if (viewState.subscribeBlockVisibility) View.VISIBLE else View.GONE
            videosCount.text = requireContext().getString(
                R.string.playlist_video_count,
                viewState.videoCount.toString(),
            )
            (collapsingToolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                if (viewState.isHeaderScrolling) 1 else 0
            collapsingToolbar.visibility = if (showControls) View.VISIBLE else View.GONE
            // The video feed is shown only when its own flag and headerIsVisible are both true.
            videosContainer.visibility =
                if (viewState.videosContainerIsVisible && showControls) View.VISIBLE else View.GONE
            // The logo is always marked visible; whether the error block appears depends only on
            // the container's visibility below.
            errorLogo.visibility = View.VISIBLE
            errorTitle.text = viewState.errorTitle
            errorSubtitle.text = viewState.errorSubtitle
            errorContainer.visibility = if (viewState.errorIsVisible) View.VISIBLE else View.GONE
        }
    }
}
