/*
 * Shows one feed tab as a list driven by a FeedPresenter. The presenter pushes items, loading,
 * pagination and error states through the FeedView methods, and the fragment forwards lifecycle
 * events back to it. onCreateView picks the layout variant from params read out of the arguments
 * bundle. Every call to the parent requires the parent fragment to implement IFeedFragmentParent.
 * The state accepted by switchTo is shared with that parent, which locks its scrolling container
 * while the state is EMPTY. presenter must be assigned before onViewCreated, which builds the
 * adapters that the data methods use afterwards.
 */
package ru.renritec.rutubecore.ui.fragment.feed

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope

import org.koin.core.component.KoinComponent

import ru.renritec.rutubecore.databinding.FragmentFeedBinding
import ru.renritec.rutubecore.databinding.FragmentFeedHeaderBinding
import ru.renritec.rutubecore.databinding.FragmentFeedPlayerBinding
import ru.renritec.rutubecore.databinding.FragmentFeedProfileBinding
import ru.renritec.rutubecore.ui.fragment.base.BaseFragment
import ru.renritec.rutubecore.ui.view.customrecycler.BetterRecyclerView
import ru.renritec.showcase.data.model.RtFeedTab

import ru.renritec.rutubecore.model.feeditems.FeedItem
import footer.FooterAdapter
import ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParent
import unnamed.NoContentException
import unnamed.ShimmerState
import unnamed.ShimmerType
import unnamed.StubState
import stateswitcher.ViewStateSwitcher
import ru.renritec.common.showcase.utils.scrollSmoothToPosition as scrollToItem

open class CoreFeedFragment : BaseFragment(), FeedView, KoinComponent {

    lateinit var presenter: FeedPresenter
    private lateinit var footerAdapter: FooterAdapter
    // The list's rows: each item's cell, its presenter from the feed's presenter (set up with the view).
    private lateinit var feedAdapter: ru.renritec.rutubecore.ui.adapter.feed.FeedAdapter

    private val feedViewModel: FeedViewModel by lazyFeedViewModel()
    /**
     * Binding wrapper for the current view; it is null after onDestroyView, so every view access
     * goes through safe calls.
     */
    private var feedView: BindingAdapter? = null
    /**
     * Holds the isTablet result from onViewCreated or the last configuration change, which the
     * next change compares against.
     */
    private var wasLandscape = false
    /**
     * The last state accepted by switchTo; it is null before the first switch, which
     * refreshFeedState treats as not EMPTY.
     */
    private var viewState: FeedContentState? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order decides the layout: a player host wins over a header part, which wins over a
        // profile tab. For example, a profile tab opened from the player gets the player layout.
        feedView = when {
            params.isFromPlayer -> BindingAdapter.PlayerBindingAdapter(FragmentFeedPlayerBinding.inflate(inflater, container, false))
            params.isHeaderPart -> BindingAdapter.HeaderBindingAdapter(FragmentFeedHeaderBinding.inflate(inflater, container, false))
            params.tab.isProfileTab() -> BindingAdapter.ProfileBindingAdapter(FragmentFeedProfileBinding.inflate(inflater, container, false))
            else -> BindingAdapter.DefaultBindingAdapter(FragmentFeedBinding.inflate(inflater, container, false).apply {
                // Only the tab with id 2 has its shimmer switched to SHIMMERED_SHORTS; other
                // default tabs keep the binding's own shimmer state.
                if (params.tab.id == 2L) {
                    shimmer.state = ShimmerState(ShimmerType.SHIMMERED_SHORTS)
                }
            })
        }.also {
            FeedRootRenderer.render(it.root)
        }

        return feedView?.root
    }

    override fun onDestroyView() {
        // Detaches the adapter while the view still exists, because the adapters live on in this
        // fragment's fields after the view is gone.
        recyclerView?.adapter = null

        super.onDestroyView()

        // Cleared after super, so later view accesses see null and do nothing.
        this.feedView = null
    }

    override fun onStart() {
        super.onStart()
        presenter.loadFirstItemsIfNotLoaded()
    }

    override fun onResume() {
        super.onResume()
        // The parent locks its container while the feed is empty; this runs on every resume, before
        // the presenter resumes.
        refreshFeedState()
        presenter.onResume()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    private val recyclerView: BetterRecyclerView?
        get() = feedView?.ffRecycler

    // Read by the Moxy binder that builds the feed's presenter (as the first commit's field accessor reads getParams()).
    val params: FeedFragmentParams
        /**
         * Read from arguments on every access. Throws if the bundle is missing or PAYLOAD is not
         * FeedFragmentParams.
         */
        @Suppress("KotlinConstantConditions")
        get() = arguments
            ?.getSerializable("PAYLOAD")
            ?.let { it as? FeedFragmentParams }
            ?: error("Params is not FeedFragmentParams")

    /**
     * Locks this tab's container only while the last accepted state is EMPTY, and unlocks it for
     * any other state, including no state yet.
     */
    private fun refreshFeedState() {
        getFeedParent().lockScrollingContainer(
            tab = params.tab, lock = viewState == FeedContentState.EMPTY
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        wasLandscape = ru.renritec.rutubecore.utils.isTablet(requireContext())

        if (params.tab.isCatalogTab()) {
            // Listens on the activity's fragment manager, so other fragments there can post this
            // request. With this fragment as the owner, results arrive only while it is started,
            // and the listener goes away when it is destroyed.
            activity?.supportFragmentManager?.setFragmentResultListener(
                "REFRESH_CATALOG_REQUEST",
                this
            ) { _, _ ->
                presenter.refreshData(true)
            }
        }

        getFeedParent().observeOnContainerHeightChanged(lifecycle, lifecycle.coroutineScope) {
            // Only a container height of 0 acts, and only while visible: the first-load check runs before onFragmentEvent.
            if (it == 0) {
                if (isVisible) {
                    presenter.loadFirstItemsIfNotLoaded()
                    presenter.onFragmentEvent(it)
                }
            }
        }

        val fieldValue = params.tab.title.lowercase()
        // The tag is set only when the lowercased title is a main-tab name and the URL contains
        // /channel/; a null URL fails the check.
        if (RtFeedTab.TAB_MAIN_NAMES.contains(fieldValue) && params.tab.url?.contains("/channel/") == true) {
            recyclerView?.tag = "Channel_feed_fragment_main_tab_recycler"
        }

        // Maps each content state to the view shown for it; PRELOADING has no view and is the
        // switcher's starting state.
        val statesWithRefs = mapOf(
            FeedContentState.LIST to recyclerView,
            FeedContentState.LOADING to feedView?.ffProgress,
            FeedContentState.PRELOADING to null,
            FeedContentState.EMPTY to feedView?.stubContainer
        )
        ViewStateSwitcher(statesWithRefs, FeedContentState.PRELOADING)

        // The list: one column of the feed's cells, then the footer's loader or retry (which asks the next page).
        feedAdapter = ru.renritec.rutubecore.ui.adapter.feed.FeedAdapter(presenter)
        // The cast only widens the view holder type for the footer's constructor and is not
        // checked at runtime.
        @Suppress("UNCHECKED_CAST")
        footerAdapter = FooterAdapter(feedAdapter as androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>, { presenter.onLoadMore() }, null)
        recyclerView?.layoutManager = SafeGridLayoutManager(requireContext(), 1)
        recyclerView?.adapter = footerAdapter
        feedView?.ffSwipeRefresh?.isEnabled = params.useSwipeRefresh
        if (params.tab.isProfileTab()) {
            (feedView as? BindingAdapter.ProfileBindingAdapter)?.ffCloseBtn?.setOnClickListener {
                getFeedParent().onAddChannelClicked()
            }
        }
        // Called last, once the adapters and listeners are in place, so data the presenter pushes
        // now reaches a ready list.
        presenter.onViewCreated()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val isTablet = ru.renritec.rutubecore.utils.isTablet(requireContext())
        // The presenter is told of the change only when isTablet matches the previous value, which
        // is then updated.
        if (wasLandscape == isTablet) {
            val heightPixels = requireContext().resources.displayMetrics.heightPixels

            presenter.onConfigurationChanged()
        }

        this.wasLandscape = isTablet

        // The view model is told on every configuration change, whether or not the presenter was.
        feedViewModel.onConfigurationChanged(presenter)
    }

    override fun onError(error: Throwable) {
        // Both branches end in EMPTY; only the stub's title, description and icon resources
        // differ.
        if (error is NoContentException) {
            switchTo(FeedContentState.EMPTY)
            setEmptyView(EmptyViewState(2131951980, 2131951981, 2131231363))
            return
        }
        switchTo(FeedContentState.EMPTY)
        setEmptyView(EmptyViewState(2131953373, 2131953374, 2131231664))
    }

    override fun switchTo(state: FeedContentState) {
        // A LOADING request is dropped unless the fragment is RESUMED; any other state applies at
        // once. An accepted state updates the lock, tells the parent onDismissed, then informs the
        // presenter, in that order.
        if (state != FeedContentState.LOADING || lifecycle.currentState == Lifecycle.State.RESUMED) {
            viewState = state
            refreshFeedState()
            getFeedParent().onDismissed()
            presenter.onStateChanged(state)
        }
    }

    override fun scrollToPosition(position: Int) {
        try {
            recyclerView?.scrollToItem(position)
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun scrollTop() {
        try {
            recyclerView?.scrollToPosition(0)
        } catch (e: Exception) {
            e.toString()
        }
    }

    override fun setEmptyView(emptyData: EmptyViewState) {
        // The stub view centres its content itself and hides its container for an empty title.
        feedView?.stub?.state = StubState(
            title = getString(emptyData.titleRes),
            subtitle = emptyData.descriptionRes?.let { getString(it) },
            icon = emptyData.iconRes,
            actionButtonText = null,
            actionButtonVisible = emptyData.actionButtonVisible,
            primaryAction = null
        )
    }

    override fun setListLoading(isLoading: Boolean) {
        footerAdapter.setLoading(isLoading)
    }

    override fun setPaginationFailed(isFailed: Boolean) {
        footerAdapter.setError(isFailed)
    }

    override fun setReloading(isReloading: Boolean) {
        feedView?.ffSwipeRefresh?.isRefreshing = isReloading
    }

    // The loaded page's new items go after the rows shown.
    override fun appendData(items: List<FeedItem>, newItems: List<FeedItem>) = feedAdapter.addItemsToEnd(newItems)

    // A list whose cell presenters were dropped is rebound whole; otherwise the rows change in place.
    override fun setData(items: List<FeedItem>, isRefresh: Boolean) = feedAdapter.setData(items, withAnimation = !isRefresh)

    /**
     * The same adapter call as setData without the flag, so the adapter's default animation choice
     * applies.
     */
    override fun updateData(items: List<FeedItem>) = feedAdapter.setData(items)

    /**
     * Setting the same adapter again makes the RecyclerView drop its cached views, and
     * removeAllViews clears the layout manager's children, so every row is bound and laid out
     * afresh.
     */
    override fun refreshAdapter() {
        recyclerView?.adapter = recyclerView?.adapter
        recyclerView?.layoutManager?.removeAllViews()
    }

    /**
     * Throws IllegalStateException naming the parent when there is no parent or it does not
     * implement IFeedFragmentParent.
     */
    private fun Fragment.getFeedParent(): IFeedFragmentParent {
        return (parentFragment as? IFeedFragmentParent)
            ?: error("${parentFragment?.toString().orEmpty()} is not IFeedFragmentParent")
    }

    override fun attachAnalyticsScrollListener() {
        presenter.attachAnalyticsScrollListener()
    }

    override fun detachAnalyticsScrollListener() {
        presenter.detachAnalyticsScrollListener()
    }

    override fun lockScrolling() {
        // Always locks, whatever viewState holds.
        getFeedParent().lockScrollingContainer(params.tab, true)
    }
}
