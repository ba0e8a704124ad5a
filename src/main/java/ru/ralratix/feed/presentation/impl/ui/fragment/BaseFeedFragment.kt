/*
 * Drives a paged video feed screen: onCreate builds the feed adapter, onCreateView creates a touch
 * controller, and onViewCreated attaches the adapter, scroll listener and page-change callback to
 * the ViewPager2 and registers touch and scroll handlers. While the view is resumed, store state
 * flows into onStateUpdated, which diffs the new video list into the adapter. Store errors and
 * adapter errors both go through showError, which picks a screen state. Touches on the root go to
 * the touch controller, whose onDown shows the controls and triggers preloadAround. onDestroyView
 * undoes the view-side wiring and drops the controller, and onDestroy drops the adapter, so the
 * controller is valid only between onCreateView and onDestroyView.
 */
package ru.ralratix.feed.presentation.impl.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import androidx.compose.foundation.d2_2
import androidx.compose.material3.x6_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import binding.LayoutBinding
import contenttype.ContentType
import databinding.FeedBinding
import eventbus.DefaultEventBus
import eventbus.EventBus
import events.FeedShownEvent
import feedadapter.FeedAdapter
import feedadapter.FeedViewType
import feeditem.FeedItem
import holderfactory.ViewHolderFactory
import listdiff.SubmitCallback
import perf.PerformanceMetric
import perfutils.cancelPending
import screen.ScreenState
import screenstate.AuthErrorState
import screenstate.CommonErrorState
import screenstate.NetworkErrorState
import swipe.SwipeSensitivity
import touch.DragDetector
import touch.RefreshScrollHandler
import touch.TouchController
import touch.TouchHandler
import touch.ViewPagerTouchHandler

import kotlin.collections.u_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.ralratix.feed.core.error.RequestPlayerException
import ru.ralratix.feed.core.error.SdkPlayerException
import ru.ralratix.feed.perfomance.FragmentPerformance
import ru.ralratix.feed.player.video.control.timeline.TimelineControl
import ru.ralratix.feed.presentation.impl.store.FeedState
import ru.ralratix.feed.presentation.impl.ui.fragment.main.FeedPresentationFragment
import ru.ralratix.feed.presentation.impl.ui.fragment.main.FeedViewModel
import ru.ralratix.feed.presentation.impl.v3.ui.widget.viewpager.adapter.feed.holder.VideoViewHolder

/**
 * Subclasses supply the pager, refresh layout, event bus, timeline control, content loading and
 * state display. The base code casts itself to FeedPresentationFragment throughout, so it works
 * only when the concrete instance is that type.
 */
@Suppress("TooManyFunctions")
abstract class BaseFeedFragment<VM : FeedViewModel, Bind : LayoutBinding> : BaseFragment<Bind>(),
    FeedFragmentContract {

    /**
     * Created in onCreate and kept across view recreation, then nulled in onDestroy, so view-time
     * code must allow for it being null.
     */
    var adapter: FeedAdapter? = null
    /**
     * Exists only from onCreateView until onDestroyView; code inside that window should use
     * requireTouchController.
     */
    var touchController: TouchController? = null
    val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
    val scrollListener = FeedScrollListener(this)

    /**
     * Throws IllegalStateException when called outside the onCreateView to onDestroyView window.
     */
    fun requireTouchController(): TouchController = checkNotNull(touchController)

    /**
     * Reads the differ's current list and returns null for an out-of-range position such as -1, or
     * when the adapter is gone.
     */
    fun getItemAt(adapterPosition: Int): FeedItem? =
        adapter?.differ?.currentList?.getOrNull(adapterPosition)

    @Suppress("CyclomaticComplexMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = this as FeedPresentationFragment
        fragment.performanceMeasurer.start(PerformanceMetric.FEED_SCREEN)

        val gridHolderFactory = ViewHolderFactory(d2_2(fragment, 14), 1)
        val feedItemHolderFactory = ViewHolderFactory(fragment.disclaimerStoreManager, 0)
        // Sorting by ordinal makes the factory list follow FeedViewType declaration order,
        // whatever order the map literal uses.
        val viewHolderProviders = mapOf(
            FeedViewType.RECOMMENDATION_GRID to gridHolderFactory,
            FeedViewType.FEED_ITEM to feedItemHolderFactory,
        ).entries
            .sortedBy { it.key.ordinal }
            .map { it.value }

        fragment.adapter = FeedAdapter(
            fragment = fragment,
            overlayViewFactory = fragment.overlayViewFactory,
            viewHolderProviders = viewHolderProviders,
            disclaimerStateSaver = fragment.disclaimerStateSaver,
        )

        // Presizes the adapter from the count the store already holds; a count of 0 or less skips
        // the call.
        val initialCount = fragment.viewModel.store.state.value.videosCount
        if (initialCount > 0) {
            adapter?.setInitialCount(initialCount)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val context = requireContext()
        // Created before super.onCreateView so that onViewCreated can register handlers on it.
        val controller = TouchController(context, (this as FeedPresentationFragment).logger)
        // Every down event shows the controls and starts a preload through onLayoutTouched.
        controller.onDown = ::onLayoutTouched
        touchController = controller
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    final override fun onDestroy() {
        super.onDestroy()
        // The adapter outlives each view and is released only together with the fragment.
        adapter = null
    }

    override fun onDestroyView() {
        // Reverses onViewCreated: it detaches the adapter and page-change callback from the pager
        // and empties both handler lists before dropping the controller, so a recreated view
        // starts with no stale handlers.
        val pager = getViewPager()
        val activeRv = pager.getChildAt(0)
        if (activeRv is RecyclerView) {
            activeRv.h0(scrollListener)
        }
        pager.adapter = null
        val callback = adapter?.pageChangeCallback
        if (callback != null) {
            (pager.d.b as ArrayList<Any?>).remove(callback)
        }
        val controller = requireTouchController()
        controller.scrollHandlers.clear()
        controller.touchHandlers.clear()
        touchController = null
        super.onDestroyView()
    }

    final override fun onStop() {
        super.onStop()
        // Cancels pending measurements and ends the creation stage each time the fragment stops.
        val performanceMeasurer = (this as FeedPresentationFragment).performanceMeasurer
        performanceMeasurer.cancelPending()
        FragmentPerformance.finishCreationStage()
        // Clears the drag detector's callback and flags the drag controller as stopped.
        val dragController = requireTouchController().dragController
        (dragController.detector as DragDetector).setCallback(null)
        dragController.isStopped = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = getViewPager()
        // Setup runs only while the pager has no adapter; onDestroyView resets it to null, so each
        // new view is wired once.
        if (pager.adapter == null) {
            val activeRv = pager.getChildAt(0)
            if (activeRv is RecyclerView) {
                (activeRv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                activeRv.k(scrollListener)
            }

            // Снижаем чувствительность свайпа: масштабируем touch slop внутреннего RecyclerView
            val sensitivity = SwipeSensitivity.SHORT
            // Reads the pager's private field k as its RecyclerView, then rescales that view's
            // private int field V by sensitivity.multiplier and truncates with toInt, so 8 with a
            // multiplier of 1.5 becomes 12. Both lookups throw if the fields are absent.
            val recyclerViewField = ViewPager2::class.java.getDeclaredField("k")
            recyclerViewField.isAccessible = true
            val recyclerView = recyclerViewField.get(pager) as RecyclerView
            val touchSlopField = RecyclerView::class.java.getDeclaredField("V")
            touchSlopField.isAccessible = true
            val touchSlop = (touchSlopField.get(recyclerView) as Int).toFloat()
            touchSlopField.set(recyclerView, (sensitivity.multiplier * touchSlop).toInt())

            // The adapter is attached only after the slop change; offscreenPageLimit 1 keeps one
            // page built on each side of the current one.
            pager.adapter = adapter
            pager.offscreenPageLimit = 1
            val currentAdapter = adapter
            val callback = if (currentAdapter != null) {
                // The adapter reaches the timeline, the error display and controls visibility only
                // through these lambdas, which call back into this fragment.
                currentAdapter.timelineControlProvider = { getTimelineControl() }
                currentAdapter.errorListener = { error -> showError(error) }
                currentAdapter.controlsVisibilityListener = { visible -> setControlsVisible(visible) }
                currentAdapter.pageChangeCallback
            } else {
                null
            }
            // Added to the pager's internal list; onDestroyView removes the adapter's
            // pageChangeCallback from the same list.
            if (callback != null) {
                (pager.d.b as ArrayList<Any?>).add(callback)
            }
        }

        (getEventBus() as DefaultEventBus).send(FeedShownEvent())
        val fragment = this as FeedPresentationFragment
        val root = (fragment.getBinding() as FeedBinding).root
        // The system touch slop serves both the refresh scroll handler and the drag detector; a
        // negative value leaves the detector's own slop in place.
        val pageSnapSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
        val refreshLayout = getRefreshLayout()

        // These handlers go into lists that onDestroyView clears. The pager handler is registered
        // for both scroll and touch events.
        requireTouchController().scrollHandlers.add(RefreshScrollHandler(refreshLayout, pageSnapSlop))
        requireTouchController().touchHandlers.add(TouchHandler(refreshLayout, 0))
        val pagerTouchHandler = ViewPagerTouchHandler(getViewPager())
        requireTouchController().scrollHandlers.add(pagerTouchHandler)
        requireTouchController().touchHandlers.add(pagerTouchHandler)
        // Touch handler that calls preloadAround.
        requireTouchController().touchHandlers.add(TouchHandler({ preloadAround() }, 1))
        val dragDetector = requireTouchController().dragController.detector as DragDetector
        if (pageSnapSlop >= 0) {
            dragDetector.touchSlop = pageSnapSlop
        }

        // Every touch on the root is routed to the controller, which is looked up when the event
        // arrives.
        root.setOnTouchEvent { event -> requireTouchController().onTouchEvent(event) }
        // Pull-to-refresh reloads through the subclass's prepareContent.
        getRefreshLayout().setOnRefreshListener { prepareContent() }

        // Both collections run only while the view is at least RESUMED, and they end with the view
        // lifecycle scope.
        fragment.viewModel.store.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .onEach { state -> onStateUpdated(state) }
            .launchIn(viewLifecycleScope)

        fragment.viewModel.store.errors
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
            .onEach { error -> showError(error) }
            .launchIn(viewLifecycleScope)

        // Closes the FEED_SCREEN measurement opened in onCreate.
        fragment.performanceMeasurer.stop(PerformanceMetric.FEED_SCREEN)
    }

    /**
     * Asks the view model to preload on IO. With no selection it returns without preloading, and a
     * missing item keeps the flag true. The flag turns false only for an item with no grid state
     * whose type is not RECOMMENDATION_GRID, and only if the holder has no view model, its player
     * can reset the asset, or its near-grid video is null or not marked available. For example, a
     * normal video whose nearGridVideo is null gives false.
     */
    fun preloadAround() {
        val position = adapter?.selection?.position ?: RecyclerView.NO_POSITION

        if (position == RecyclerView.NO_POSITION) return
        val feedItem = getItemAt(position)
        var needToPreloadWithOtherVideos = true
        if (feedItem != null && feedItem.recommendationGridState == null) {
            val holderViewModel = (adapter?.currentViewHolder as VideoViewHolder?)?.viewModel
            val preloadCurrentOnly = if (holderViewModel != null) {
                val nearGrid = holderViewModel.nearGridVideo
                holderViewModel.playerData.state.canResetVideoAsset() || nearGrid?.isAvailableInfo != true
            } else {
                true
            }
            if (preloadCurrentOnly && feedItem.type != ContentType.RECOMMENDATION_GRID) {
                needToPreloadWithOtherVideos = false
            }
        }
        viewLifecycleScope.launch(Dispatchers.IO) {
            (this@BaseFeedFragment as FeedPresentationFragment).viewModel.preload(needToPreloadWithOtherVideos)
        }
    }

    /**
     * Derives toolbar visibility from the controls view and whether the list is empty. It then
     * submits the new list with a callback that carries the old size, an anchor item from the
     * current list and the selection clamped to 0, so a selection of -1 starts at 0.
     */
    fun onStateUpdated(state: FeedState) {
        val videos = state.videos
        val controlsVisibility = ((this as FeedPresentationFragment).getBinding() as FeedBinding).controls.visibility
        val isToolbarVisible = controlsVisibility == View.VISIBLE && videos.isNotEmpty()

        val currentAdapter = adapter
        if (currentAdapter != null) {
            val differ = currentAdapter.differ
            val newVideos = state.videos
            val commitCallback = x6_2(4, isToolbarVisible, this)
            val previousSize = differ.currentList.size
            val anchorItem = u_2.G0(differ.currentList) as FeedItem?
            val currentPosition = currentAdapter.selection.position
            val startPosition = if (currentPosition < 0) 0 else currentPosition
            differ.submitList(
                newVideos,
                SubmitCallback(previousSize, commitCallback, startPosition, newVideos, anchorItem)
            )
        }
        // Reports whether the new list has an item at the selected position, reading a negative
        // selection as 0; an empty list reports false.
        val pos = adapter?.selection?.position?.takeIf { it >= 0 } ?: 0
        val hasCurrentVideo = (videos.getOrNull(pos) as? FeedItem) != null
        viewLifecycleScope.launch(Dispatchers.IO) {
            (this@BaseFeedFragment as FeedPresentationFragment).viewModel.controlsState.onVideoChanged(hasCurrentVideo)
        }
    }

    /**
     * GONE removes the controls from the layout, and the view model is told the new visibility on
     * IO.
     */
    fun setControlsVisible(visible: Boolean) {
        ((this as FeedPresentationFragment).getBinding() as FeedBinding).controls.visibility =
            if (visible) View.VISIBLE else View.GONE
        viewLifecycleScope.launch(Dispatchers.IO) {
            (this@BaseFeedFragment as FeedPresentationFragment).viewModel.controlsState.onToolbarVisibilityChanged(visible)
        }
    }

    /**
     * Order matters: a RequestPlayerException maps to the network state even if it also reports an
     * authorization error.
     */
    fun showError(error: SdkPlayerException) {
        showState(
            when {
                error is RequestPlayerException -> NetworkErrorState()
                error.isAuthorizationError() -> AuthErrorState()
                else -> CommonErrorState()
            }
        )
    }

    /**
     * Bound as the touch controller's onDown in onCreateView.
     */
    private fun onLayoutTouched() {
        setControlsVisible(true)
        preloadAround()
    }

    /**
     * Subclass hooks. getViewPager is called from both onViewCreated and onDestroyView, so it must
     * return the same pager for as long as the view exists.
     */
    abstract fun getViewPager(): ViewPager2

    abstract fun getEventBus(): EventBus

    abstract fun getRefreshLayout(): SwipeRefreshLayout

    abstract fun getTimelineControl(): TimelineControl

    abstract fun prepareContent()

    abstract fun showState(state: ScreenState)
}
