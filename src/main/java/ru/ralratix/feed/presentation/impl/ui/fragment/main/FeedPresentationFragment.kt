/*
 * Hosts a pager-based feed of video holders and wires injected controllers to a timeline bar, a
 * mute overlay and an error panel. onAttach copies every dependency from the DI component, so the
 * lateinit fields are set before onCreate sends the init event to the store and logs the entry
 * point. onResume and onPause work as a pair: resume registers the media-route callback and the
 * network callback, pause removes both, and the shared isObserving flag keeps each network
 * registration single. Flows from the event bus, the timeline controller and the store's labels
 * drive the timeline text, the duration, the info visibility and the error panel while the view
 * exists.
 */
package ru.ralratix.feed.presentation.impl.ui.fragment.main

import android.content.Context
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.camera.core.impl.s1_2
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.v_2

import analytics.CrashReporter
import analytics.ShortsFeedAnalytics

import background.FeedBackground

import coil.request.p_2

import connection.ConnectionManager

import control.ControlSource

import disclaimer.DisclaimerStoreManager

import entrypoint.EntryPoint

import eventbus.EventBusController

import feedarguments.ShortsFeedArguments

import imagerequest.ImageRequestBuilder

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

import mediarouting.MediaRouting

import mute.MuteOverlayView

import network.NetworkState

import npi.spay.s2_2

import overlay.OverlayViewFactory

import playback.PlaybackController

import playererror.PlaybackFailure
import playererror.NoPlayerError
import playererror.PlayerErrorView

import routecallback.FeedRouteCallback

import ru.renritec.app.R
import ru.renritec.player.plugin.renritec.playerevents.internal.MappedFlow
import ru.ralratix.feed.arguments.core.exception.FeedArgumentBuilderException
import ru.ralratix.feed.player.video.control.timeline.TimelineController
import ru.ralratix.feed.player.video.control.timeline.model.TimelineEvent
import ru.ralratix.feed.player.video.control.timeline.model.TimelineIdle
import ru.ralratix.feed.player.video.control.timeline.model.TimelineInteractionFinished
import ru.ralratix.feed.player.video.control.timeline.model.TimelineInteractionStarted
import ru.ralratix.feed.player.video.control.timeline.model.TimelineProgressChanged
import ru.ralratix.feed.presentation.impl.di.PresentationFeedDependencies
import ru.ralratix.feed.presentation.impl.di.PresentationFeedDiComponent
import ru.ralratix.feed.presentation.impl.di.PresentationFeedDiComponentImpl
import ru.ralratix.feed.presentation.impl.store.InitFeedEvent
import ru.ralratix.feed.presentation.impl.store.ResumeFeedEvent
import ru.ralratix.feed.presentation.impl.ui.fragment.BaseFeedFragment
import ru.ralratix.feed.presentation.impl.v2.ui.widget.viewpager.adapter.feed.holder.model.FeedTimelineText
import ru.ralratix.feed.presentation.impl.v3.ui.widget.viewpager.adapter.feed.holder.FeedViewHolder
import ru.ralratix.feed.sdk.FeedSdkFragment

import ru.rustore.sdk.reactive.single.d_2

import screenstate.FeedScreenState

import sdklookup.FeedSdkLookup

internal class FeedPresentationFragment : BaseFeedFragment<PresentationStore, FeedPresentationBinding>() {

    /**
     * Built through the delegate with a lambda that wraps the dependencies in
     * PresentationFeedDiComponentImpl. onAttach casts the component back to that class, so the
     * lambda and the cast must stay in step.
     */
    private val component: PresentationFeedDiComponent by d_2(this) { dependencies: PresentationFeedDependencies ->
        PresentationFeedDiComponentImpl(dependencies)
    }

    /**
     * Built lazily by provideStore() on first access, which in this class happens in onCreate when
     * the init event is sent.
     */
    val store: PresentationStore by lazy { provideStore() }

    /**
     * These fields stay unset until onAttach runs, and mediaRouter until onCreate runs. Reading
     * any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mediaRouter: MediaRouting
    lateinit var playerController: EventBusController
    lateinit var timelineController: TimelineController
    lateinit var connectionManager: ConnectionManager
    lateinit var playbackController: PlaybackController
    lateinit var analytics: ShortsFeedAnalytics
    lateinit var crashReporter: CrashReporter
    lateinit var overlayViewFactory: OverlayViewFactory
    lateinit var shortsFeedArguments: ShortsFeedArguments
    lateinit var feedScreenState: FeedScreenState
    lateinit var feedBackground: FeedBackground
    lateinit var disclaimerStoreManager: DisclaimerStoreManager
    lateinit var imageRequestBuilder: ImageRequestBuilder

    /**
     * The same instance is added in onResume and removed in onPause, so it has to stay one field
     * rather than be created on each call.
     */
    private val mediaRouterCallback = FeedRouteCallback(this, 1)

    override fun getViewPager(): ViewPager2 {
        return binding.feedsViewPager
    }

    /**
     * The base class reaches the bus through this hook, and onViewCreated reads its state twice,
     * so it relies on onAttach having set playerController.
     */
    override fun getEventBus(): EventBusController {
        return playerController
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dependencies are taken straight from the component, each provided one checked for null
        val componentImpl = component as PresentationFeedDiComponentImpl
        val dependencies = componentImpl.dependencies
        val playerController = dependencies.playerController
        v_2.n(playerController)
        this.playerController = playerController
        val timelineController = dependencies.timelineController
        v_2.n(timelineController)
        this.timelineController = timelineController
        val connectionManager = dependencies.connectionManager
        v_2.n(connectionManager)
        this.connectionManager = connectionManager
        // Unlike the fields around it, the playback controller is built by the component rather
        // than read from the dependencies.
        playbackController = componentImpl.playbackController()
        analytics = dependencies.analytics
        val crashReporter = dependencies.crashReporter
        v_2.n(crashReporter)
        this.crashReporter = crashReporter
        overlayViewFactory = dependencies.overlayViewFactory
        shortsFeedArguments = dependencies.shortsFeedArguments
        val feedScreenState = dependencies.feedScreenState
        v_2.n(feedScreenState)
        this.feedScreenState = feedScreenState
        // The background and the image request builder are new objects on each attach, not shared
        // dependencies.
        feedBackground = FeedBackground(dependencies.backgroundSource, 24)
        // Comes from the component's provider; onDestroyView disposes and clears the stores this
        // manager collects.
        disclaimerStoreManager = componentImpl.disclaimerStoreManagerProvider.get()
        imageRequestBuilder = ImageRequestBuilder(p_2(1), 7)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mediaRouter = MediaRouting.from(requireContext())
        // asRootFeed is true only when the host FeedSdkFragment has no parent fragment. If the
        // looked-up fragment is not a FeedSdkFragment, the cast throws.
        store.mviStore.obtainEvent(
            InitFeedEvent(asRootFeed = (FeedSdkLookup.find(this).fragment as FeedSdkFragment).parentFragment == null)
        )

        // Missing host arguments stop creation with FeedArgumentBuilderException. ENTRY_POINT_ARG
        // falls back to -1 when absent, and that value still goes through EntryPoint.from.
        val arguments = (FeedSdkLookup.find(this).fragment as FeedSdkFragment).arguments
            ?: throw FeedArgumentBuilderException("Feed builder is uninitialized")
        arguments.getString("INITIAL_VIDEO_ID_ARG", null)
        val entryPointValue = arguments.getInt("ENTRY_POINT_ARG", -1)
        arguments.getStringArrayList("FEATURE_LIST")
        val entryPoint = EntryPoint.from(entryPointValue).key

        // Logged once per creation, joining the entry point key with the source from the injected
        // arguments.
        crashReporter.log("Feed.open entryPoint={$entryPoint, ${shortsFeedArguments.source}}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is read only after super.onCreateView has returned the view, and every line
        // below depends on it.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val context = view.context
        binding.timelineView.bind(viewLifecycleOwner, getTimelineControl())

        val errorView = PlayerErrorView(context)
        // The error view is inflated once for each view. showState and prepareContent reach it
        // through errorStub.view and return early when it is null.
        binding.errorStub.inflate(errorView, binding.root)

        val muteLayout = MuteOverlayView(context)
        binding.muteStub.inflate(muteLayout, binding.root)
        (binding.muteStub.view as MuteOverlayView?)?.let { c ->
            c.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
                val width = binding.feedsViewPager.width
                // Forces the overlay to the pager's width whenever the overlay's layout changes.
                // The check skips resetting the params when the widths already match, for example
                // 1080 and 1080, which avoids another layout pass.
                if (v.width != width) {
                    v.layoutParams = v.layoutParams.apply { this.width = width }
                }
            }
            // Flips the shared muted flag in feedScreenState, so the mute state lives there and
            // not in the overlay.
            c.setOnMuteButtonClickListener { feedScreenState.isFeedMuted = !feedScreenState.isFeedMuted }
            c.setOnBackButtonClickListener { requireActivity().onBackPressed() }
        }
        // The listener replaces the root's own inset handling and returns the insets unconsumed,
        // so the root itself applies nothing for them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets -> insets }
        return view
    }

    override fun onDestroyView() {
        // Every disclaimer store is disposed before the list is cleared, and both steps run before
        // super.onDestroyView.
        val stores = disclaimerStoreManager.stores
        for (disclaimerStore in stores) {
            disclaimerStore.dispose()
        }
        stores.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // If the info block is showing, sending a started-interaction event hides it through the
        // same path a timeline drag takes, so the block is not left up while paused.
        if (binding.timelineInfo.infoContainer.isVisible) {
            processTimelineEvent(TimelineInteractionStarted(false))
        }

        mediaRouter.removeCallback(mediaRouterCallback)

        val connectionManager = connectionManager
        val isObserving = connectionManager.isObserving
        // Unregisters only when the flag says a callback is registered. The flag is cleared before
        // the call, and runCatching swallows any exception from unregisterNetworkCallback, so the
        // flag ends up false either way. A null connectivityManager skips the call.
        if (isObserving.value) {
            runCatching {
                isObserving.update { false }
                connectionManager.connectivityManager
                    ?.unregisterNetworkCallback(connectionManager.networkCallback)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // User swipes on the pager are enabled again on every resume.
        binding.feedsViewPager.isUserInputEnabled = true

        store.mviStore.obtainEvent(ResumeFeedEvent)

        val selectorBuilder = s1_2()
        selectorBuilder.c("android.media.intent.category.LIVE_AUDIO")
        selectorBuilder.c("android.media.intent.category.REMOTE_PLAYBACK")
        val selector = selectorBuilder.f()
        // Adds the route callback with the selector built from the two category strings above;
        // onPause removes the same callback.
        mediaRouter.addCallback(selector, mediaRouterCallback, 2)

        val connectionManager = connectionManager
        val isObserving = connectionManager.isObserving
        // The mirror of onPause: the flag is set to true before registering, so a failed or
        // skipped registration still leaves it true.
        if (!isObserving.value) {
            runCatching {
                isObserving.update { true }
                val request = NetworkRequest.Builder()
                connectionManager.connectivityManager
                    ?.registerNetworkCallback(request.build(), connectionManager.networkCallback)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collection here is bound to viewLifecycleScope and gated to RESUMED, so timeline
        // text, duration and timeline events stop flowing while the fragment is paused.
        s2_2(getEventBus().state, this, 28)
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach(::setTimelineText)
            .launchIn(viewLifecycleScope)

        MappedFlow(getEventBus().state, 22)
            .onEach(::setTimelineDuration)
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .launchIn(viewLifecycleScope)

        getTimelineControl().events
            .flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
            .onEach(::processTimelineEvent)
            .launchIn(viewLifecycleScope)

        // Labels are not gated by lifecycle and are collected for the whole life of the view; only
        // NetworkState labels reach showState.
        store.mviStore.labels
            .onEach { label ->
                if (label is NetworkState) {
                    showState(label)
                }
            }
            .launchIn(viewLifecycleScope)
    }

    override fun getRefreshLayout(): SwipeRefreshLayout {
        return binding.swipeRefreshLayout
    }

    override fun getTimelineControl(): TimelineController {
        return timelineController
    }

    /**
     * Also serves as the retry action from showState. It resumes the current holder's playback
     * with the HANDLE source, then clears and hides the error panel. The cast throws if the
     * current holder is not a FeedViewHolder.
     */
    override fun prepareContent() {
        adapter?.getFeedViewHolder()?.let { holder ->
            (holder as FeedViewHolder).viewModel.play(ControlSource.HANDLE)
        }
        val errorView = binding.errorStub.view as PlayerErrorView? ?: return
        errorView.titleView.text = ""
        errorView.descriptionView.text = ""
        errorView.button.also { button: Button ->
            button.text = ""
            button.setOnClickListener(null)
        }
        errorView.visibility = View.GONE
    }

    override fun showState(networkState: NetworkState) {
        // The panel is skipped for NoPlayerError and whenever the store already holds items, so it
        // only covers an empty feed. For example, a connection failure with zero items shows it,
        // but the same failure with 3 items does not.
        if (networkState is NoPlayerError || store.mviStore.state.value.items.isNotEmpty()) return
        val errorView = binding.errorStub.view as PlayerErrorView? ?: return
        adapter?.getFeedViewHolder()?.let { holder ->
            (holder as FeedViewHolder).viewModel.pause(ControlSource.HANDLE)
        }
        val retry = { prepareContent() }
        val title = errorView.context.getString(R.string.base_shorts_player_error_view_title)
        // A PlaybackFailure gets the playback description, and every other state gets the
        // connection description.
        val description = if (networkState is PlaybackFailure) {
            errorView.context.getString(R.string.base_shorts_player_error_view_description)
        } else {
            errorView.context.getString(R.string.base_shorts_player_error_view_connection_description)
        }
        val buttonText = errorView.context.getString(R.string.base_shorts_player_error_view_button)
        errorView.titleView.text = title
        errorView.descriptionView.text = description
        errorView.button.also { button: Button ->
            button.text = buttonText
            // Tapping runs prepareContent, which plays the current holder again and hides this
            // panel.
            button.setOnClickListener { retry.invoke() }
        }
        errorView.visibility = View.VISIBLE
    }

    private fun setTimelineText(timelineText: FeedTimelineText) {
        binding.timelineInfo.titleView.text = timelineText.title
        binding.timelineInfo.descriptionView.text = timelineText.description
        // Keeps the current visibility but checks it again against the new texts. A blank text
        // hides a visible block, and a hidden block stays hidden until an interaction ends.
        updateInfoVisibility(binding, visible = binding.timelineInfo.infoContainer.isVisible)
    }

    private fun setTimelineDuration(duration: Long) {
        timelineController.updateDuration(duration)
    }

    // The info block is shown only when both the title and the description have text
    private fun updateInfoVisibility(binding: FeedPresentationBinding, visible: Boolean) {
        binding.timelineInfo.infoContainer.isVisible = visible &&
            !binding.timelineInfo.titleView.text.isBlank() &&
            !binding.timelineInfo.descriptionView.text.isBlank()
    }

    private fun processTimelineEvent(event: TimelineEvent) {
        // Used as an expression with no else, so this when must cover every TimelineEvent subtype.
        // A started interaction hides the info block, and a finished one shows it again only if
        // both texts are non-blank. Idle and progress events change nothing.
        return when (event) {
            is TimelineIdle -> Unit
            is TimelineInteractionFinished -> {
                updateInfoVisibility(binding, visible = true)
            }
            is TimelineInteractionStarted -> {
                updateInfoVisibility(binding, visible = false)
            }
            is TimelineProgressChanged -> Unit
        }
    }
}
