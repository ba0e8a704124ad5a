/*
 * Fragment that shows a feed, an empty-state placeholder and retry controls. In onViewCreated it
 * routes every click and refresh to OwnViewModel, wraps feedController in a FooterAdapter shown by
 * rvContent, and creates an analytics ListTracker for the last non-placeholder tab. View state and
 * one-shot side effects from the view model are collected only while the fragment is at least
 * STARTED and passed to renderViewState and handleSideEffect. onDestroyView undoes the per-view
 * setup, and the fragment must be hosted by an IFeedFragmentParent.
 */
package ru.renritec.rutubecore.ui.fragment.own

import ru.renritec.core.utils.clickWithDebounce
import analytics.CollectionType
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.work.f0_2
import appbutton.ButtonSize
import appbutton.ButtonStyle
import apploader.LoaderSize
import apploader.LoaderStyle
import feedadapter.FeedAdapter
import feedlistener.OnItemViewAttachedToWindow
import feedparent.IBackPressedHandler
import ru.renritec.rutubecore.ui.fragment.base.IFeedFragmentParent
import footer.FooterAdapter
import insets.applySystemBarsPadding
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import listtracking.createListTracker
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import router.CustomRouter
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.app.R
import ru.renritec.communicationpopup.base.domain.CommunicationPopupManager
import ru.renritec.communicationpopup.main.observeCommunicationPopup
import ru.renritec.multiplatform.shared.analytics.listtracker.ListTracker
import ru.renritec.multiplatform.shared.analytics.scrolltracker.ScrollTracker
import ru.renritec.rutubecore.databinding.FragmentOwnBinding
import ru.renritec.rutubecore.ui.adapter.feed.FeedController
import ru.renritec.uikit.utils.FeedFragmentContract
import stats.StatsManager

class OwnFragment : Fragment(R.layout.fragment_own), IBackPressedHandler {

    /**
     * The delegate supplies the custom lifecycle owner as well as the state flow and scope used
     * for the communication popup.
     */
    private val bindingDelegate = FeedFragmentContract(this, 1)
    private val customLifecycleOwner: LifecycleOwner by bindingDelegate

    private val analyticsManager: AnalyticsManager by inject()
    private val statsManager: StatsManager by inject()
    private val customRouter: CustomRouter by inject()
    private val communicationManager: CommunicationPopupManager by inject()
    private val viewModel: OwnViewModel by viewModel()
    private val feedAdapter = FeedAdapter()
    /**
     * Lazy because Koin builds it with feedAdapter as a parameter; it is first needed when the
     * footer adapter and tracker are created.
     */
    private val feedController: FeedController by lazy { get<FeedController> { parametersOf(feedAdapter) } }
    /**
     * LazyThreadSafetyMode.NONE skips synchronisation, so the pool must only be read from one
     * thread, as onViewCreated does on the main thread.
     */
    private val recycledViewPool: RecyclerView.RecycledViewPool by inject(mode = LazyThreadSafetyMode.NONE)
    /**
     * Built from requireView, so it is valid only between onViewCreated and onDestroyView.
     */
    private val binding: FragmentOwnBinding by f0_2.T(this) { fragment: OwnFragment ->
        FragmentOwnBinding.bind(fragment.requireView())
    }
    /**
     * Set in onViewCreated; the container-height callback writes its bottomMargin, so it must be
     * assigned before that callback first runs.
     */
    private lateinit var footerAdapter: FooterAdapter
    /**
     * Recreated for each view; released before replacement and in onDestroyView so no tracker
     * outlives its RecyclerView.
     */
    private var listTracker: ListTracker? = null

    /**
     * The tracker is released and the controller cleared while rvContent still exists, then the
     * adapter is detached so the RecyclerView drops its reference to footerAdapter.
     */
    override fun onDestroyView() {
        listTracker?.release()
        feedController.clear()
        binding.rvContent.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this screen counts as a new page view.
        viewModel.pageViewTracker.trackPageView()
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.applySystemBarsPadding()

        // Reading the delegated property binds the custom lifecycle owner to this fragment
        customLifecycleOwner
        val manager = communicationManager
        val router = customRouter
        // Popup observation runs on the delegate's state flow and scope, not on the fragment's
        // lifecycleScope.
        observeCommunicationPopup(
            bindingDelegate.state.snapshotStateFlow.asStateFlow(),
            router,
            manager,
            bindingDelegate.lifecycleScope
        )

        // Throws IllegalStateException when the parent is missing or of another type; with no
        // parent the message starts with an empty string.
        val parent = parentFragment as? IFeedFragmentParent
            ?: error((parentFragment?.toString() ?: "") + " is not IFeedFragmentParent")

        // Each reported container height is copied into footerAdapter.bottomMargin.
        parent.observeOnContainerHeightChanged(lifecycle, lifecycleScope) {
            footerAdapter.bottomMargin = it
        }

        with(binding) {
            // 600L is the debounce interval given to each clickable control here.
            llRetry.clickWithDebounce(600L) {
                viewModel.onRetryClick()
            }

            btnHelp.clickWithDebounce(600L) {
                viewModel.onHelpClick()
            }

            elementGooey.setOnActionButtonClickListener {
                viewModel.onCreationClicked()
            }
            btnWatch.apply {
                setButtonSize(ButtonSize.M)
                setButtonStyle(ButtonStyle.PRIMARY)
                setButtonText(getString(R.string.placeholder_watch_video))
            }
            btnWatch.clickWithDebounce(600L) {
                viewModel.onWatchVideoClicked()
            }
            feed.setAdapter(feedAdapter)

            mvFeed.setOnRefreshListener {
                viewModel.onRefresh()
            }

            nsvPlaceHolder.setOnScrollChangeListener(
                ScrollTracker(analyticsManager, nsvPlaceHolder)
            )
            prLoading.setSize(LoaderSize.L)
            prLoading.setStyle(LoaderStyle.DEFAULT)
        }

        // onRetry asks the view model for more items; there is no header adapter.
        footerAdapter = FooterAdapter(
            feedController = feedController,
            onRetry = viewModel::onLoadMore,
            headerAdapter = null
        )

        // A shared pool lets view holders be reused across RecyclerViews given the same pool.
        binding.rvContent.setRecycledViewPool(recycledViewPool)
        binding.rvContent.adapter = footerAdapter

        // Only the last tab whose isPlaceholder is not true is used, with null counting as
        // non-placeholder; for tabs A, B(placeholder) the tracker follows A, and if all are
        // placeholders none is created.
        viewModel.tabsState().tabs
            .lastOrNull { it.isPlaceholder != true }?.apply {
                listTracker?.release()
                listTracker = createListTracker(
                    recyclerView = binding.rvContent,
                    subType = subType,
                    fieldNameOfObjectId = "",
                    packageId = -1,
                    objectDto = null,
                    promotee = null,
                    collectionType = CollectionType.DEFAULT,
                    isDirect = true,
                    analyticsManager = analyticsManager,
                    feedController = feedController,
                    statsManager = statsManager,
                    videoPosition = videoPosition,
                    state = null,
                    subscription = null,
                    toProps = analytics?.props
                )
            }

        binding.rvContent.i(OnItemViewAttachedToWindow(this, 1))

        // mutableViewState is a MutableStateFlow, so restarting collection after STOPPED
        // re-renders its latest value.
        viewModel.mutableViewState
            .asStateFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach(::renderViewState)
            .launchIn(lifecycleScope)

        // Side effects come from a channel, so each event is consumed by a single collector once
        // rather than replayed.
        viewModel.sideEffects
            .channel
            .receiveAsFlow()
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach(::handleSideEffect)
            .launchIn(lifecycleScope)

    }

    /**
     * Returns true on every call, whatever the fragment's state.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    companion object
}
