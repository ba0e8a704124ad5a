package ru.renritec.app.ui.fragment.search.results.ui

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.app.R
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.app.ui.fragment.search.start.SearchSource
import ru.renritec.app.ui.view.feed.FeedInlineView
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.renritecAnalytics.model.actions.AnalyticsActions
import unnamed.FeedFocusRestorer
import ru.renritec.app.databinding.FragmentSearchResultsBinding
import unnamed.ResultFocusRunnable
import unnamed.SearchFeed
import unnamed.SearchFieldFocusListener
import unnamed.SearchClickHandler
import unnamed.TvKeyListener
import ru.renritec.core.delegate.viewbinding.viewBinding

/**
 * Страница с результатами поиска
 */
class TvSearchResultsFragment : TvBaseFragment(R.layout.fragment_search_results) {
    private val query: String by lazy {
        requireArguments().getString(SEARCH_QUERY) ?: throw IllegalStateException("query is null")
    }
    private val inputType: SearchSource by lazy {
        @Suppress("DEPRECATION")
        requireArguments().getSerializable(SEARCH_SOURCE) as? SearchSource
            ?: throw IllegalStateException("Required argument '$SEARCH_SOURCE' is missing or null")
    }
    val viewModel: TvSearchResultsViewModel by viewModel { parametersOf(query, inputType) }
    val binding: FragmentSearchResultsBinding by viewBinding(FragmentSearchResultsBinding::bind)
    val tracker: Router by inject()

    private var isResumed = false
    private var isFeedFocused = false
    private var focusChangeListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    override fun onDestroyView() {
        // Removes exactly the listener stored in L before the superclass call, then drops the
        // reference.
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusChangeListener)
        focusChangeListener = null

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        mainNavigator?.updateSelectedTab()

        // при возвращении на экран, если перед этим был нажат один из ресайклеров,
        // устанавливаем туда фокус
        val feedState = viewModel.savedState
        // A click is restored only when both keys hold Int values; a value of another type throws
        // ClassCastException.
        val clickedFeed = feedState.get(KEY_CLICK_FEED) as Int?
        val feedClick = if (clickedFeed != null) {
            val clickedPosition = feedState.get(KEY_CLICK_POSITION) as Int?
            if (clickedPosition != null) clickedFeed to clickedPosition else null
        } else {
            null
        }
        val feedId = feedClick?.first

        // The same keys are read again, so itemPosition is non-null exactly when feedId is.
        val positionState = viewModel.savedState
        val positionFeed = positionState.get(KEY_CLICK_FEED) as Int?
        val positionClick = if (positionFeed != null) {
            val clickedPosition = positionState.get(KEY_CLICK_POSITION) as Int?
            if (clickedPosition != null) positionFeed to clickedPosition else null
        } else {
            null
        }
        val itemPosition = positionClick?.second

        // Feed ids are 0 for headerFeed, 1 for pagedFeed and 2 for resultsFeed; null or any other
        // id restores no focus. A zero delay runs the restore after the work already queued on the
        // main thread.
        when (feedId) {
            0 -> {
                val feed: View = binding.headerFeed
                feed.postDelayed(FeedFocusRestorer(this, feed, itemPosition, this, 0), 0L)
            }
            1 -> {
                val feed: View = binding.pagedFeed
                feed.postDelayed(FeedFocusRestorer(this, feed, itemPosition, this, 1), 0L)
            }
            2 -> {
                val feed: View = binding.resultsFeed
                feed.postDelayed(FeedFocusRestorer(this, feed, itemPosition, this, 2), 0L)
            }
        }

        val searchViewModel = viewModel
        // Screen-show analytics and a pageview for the current searchQuery are sent on every call
        // of H.
        val params = mapOf(
            AnalyticsKeys.ACTION to AnalyticsActions.SHOW,
            AnalyticsKeys.SCREEN_NAME to "\u041f\u043e\u0438\u0441\u043a"
        )
        searchViewModel.analyticsProvider.sendEvent(TvAnalyticsEventsEnum.SCREEN_SHOW, params)
        val pageTracker = searchViewModel.searchResultsEventTracker
        pageTracker.onScreenShown(searchViewModel.searchQuery)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One handler is shared by all three feeds; only pagedFeed requests more items.
        val clickListener = SearchClickHandler(this, 2)
        binding.headerFeed.setClickListener(clickListener)
        binding.pagedFeed.setClickListener(clickListener)
        binding.pagedFeed.setLoadMoreListener(viewModel::onLoadMoreVideosAnPlaylists)
        binding.resultsFeed.setClickListener(clickListener)

        binding.queryText.setText(query, TextView.BufferType.NORMAL)
        // Voice input gets its own leading icon; the zeros mean no drawable on the other three
        // sides.
        val searchIcon = if (inputType == SearchSource.VOICE) {
            R.drawable.search_with_voice_icon
        } else {
            R.drawable.search_icon
        }
        binding.queryText.setCompoundDrawablesWithIntrinsicBounds(
            searchIcon,
            0,
            0,
            0
        )

        // Decided once from the results as they are when this runs.
        binding.emptyState.visibility = if (viewModel.results.isEmpty()) View.VISIBLE else View.GONE

        // подписываемся на изменения ленты
        val searchViewModel = viewModel
        val feed = binding.resultsFeed
        // The view model releases the previous list tracker before it attaches a new one, so
        // re-creating the view never leaves two trackers on the feed.
        searchViewModel.setupAnalyticsScrollListener(feed)

        val searchBinding = binding
        // moved from unnamed/ContentLambda5.java case 18 (left out): focus leaving a list upwards (View.FOCUS_UP) with no next view
        val focusUpExit = { view: View?, direction: Int -> if (direction == View.FOCUS_UP && view == null) viewModel.onFocusUpExit() }
        searchBinding.headerFeed.setFocusSearchListener(focusUpExit)
        searchBinding.pagedFeed.setFocusSearchListener(focusUpExit)
        searchBinding.resultsFeed.setFocusSearchListener(focusUpExit)

        // убираем фокус с фейкового поля поиска
        binding.searchField.isFocusable = false
        binding.searchField.isFocusableInTouchMode = false
        binding.searchField.setOnKeyListener(TvKeyListener(this, 1))
        binding.searchField.onFocusChangeListener = SearchFieldFocusListener()

        // Kept in a field so that D removes this same instance.
        // GlobalFocusListener (no file) case 1 was the fragment's focus listener: it keeps
        // isFeedFocused, whether focus sits in one of the three result feeds.
        focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
            isFeedFocused = binding.headerFeed.hasFocus() || binding.pagedFeed.hasFocus() || binding.resultsFeed.hasFocus()
        }
        view?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)

        // запускаем отрисовку экрана
        val renderFlow = viewModel.getViewState().flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        // renderState gets every state while the view is at least STARTED; collection restarts
        // when STARTED is reached again.
        renderFlow.onEach(::renderState).launchIn(lifecycleScope)

        // Each event from the view model's channel goes to onReceiveEvents; unlike rendering, this
        // collection is not limited to STARTED.
        val eventFlow = viewModel.getEventsFlow()
        eventFlow.onEach(::onReceiveEvents).launchIn(lifecycleScope)
    }

    /**
     * Ставит фокус в первую видимую ленту результатов
     *
     * @return true, если видимая лента найдена или передан keyboardHidden
     */
    fun focusFirstResult(keyboardHidden: Boolean): Boolean {
        // The first VISIBLE feed wins, in order: resultsFeed, pagedFeed, headerFeed.
        val feedView: FeedInlineView? = when {
            binding.resultsFeed.visibility == View.VISIBLE -> binding.resultsFeed
            binding.pagedFeed.visibility == View.VISIBLE -> binding.pagedFeed
            binding.headerFeed.visibility == View.VISIBLE -> binding.headerFeed
            else -> null
        }

        // Always posted, even with no visible feed, in which case the runnable gets null.
        binding.rootContainer.postDelayed(ResultFocusRunnable(this, feedView, keyboardHidden), 0L)

        // Example: no visible feed and keyboardHidden false gives false; any visible feed gives
        // true.
        return feedView != null || keyboardHidden
    }

    /**
     * Shows the view model's state in the screen's three feeds (the ids onResume restores focus
     * by): channels and projects in headerFeed, videos and playlists in pagedFeed, whose footer
     * loader runs while more of them load, and recommendations in resultsFeed with its title. A
     * feed is shown only when its list has items, and gets new data only when the list differs,
     * so an unchanged state does not reset it.
     */
    private fun renderState(state: SearchResultViewState) {
        with(binding) {
            renderSection(headerFeed, state.channelsAndProjects)
            renderSection(pagedFeed, state.videosAndPlaylists)
            renderSection(resultsFeed, state.recommendations)
            resultsTitle.visibility = resultsFeed.visibility
            pagedFeed.footerAdapter.setLoading(state.isVideosAndPlaylistsLoading)
        }
    }

    private fun renderSection(feed: FeedInlineView, items: List<FeedItem>) {
        feed.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
        if (items.isNotEmpty() && feed.currentItems != items) {
            feed.setData(items)
        }
    }

    /**
     * The view model's one-shot navigation: a showcase, a playlist or the player. The player is
     * opened from a posted task, so it runs after the click that sent the event has returned;
     * its failures are ignored.
     */
    private fun onReceiveEvents(event: TvSearchResultsViewModel.SearchResultEvent) {
        when (event) {
            is TvSearchResultsViewModel.SearchResultEvent.ToShowcaseEvent -> tracker.toShowcase(event.showcaseUrl)
            is TvSearchResultsViewModel.SearchResultEvent.ToPlaylistEvent -> tracker.toPlaylist(event.playlistId)
            is TvSearchResultsViewModel.SearchResultEvent.ToPlayerEvent -> binding.rootContainer.postDelayed({
                try {
                    tracker.openPlayer(event.video, event.playlist.orEmpty())
                } catch (e: Exception) {
                }
            }, 0L)
            TvSearchResultsViewModel.SearchResultEvent.ToSearchEvent -> tracker.handleUpKey()
        }
    }

    fun renderFeed(feed: SearchFeed) {
        val data = feed.items
        // An empty list leaves the feed and title unchanged; nothing is hidden here.
        if (data.isNotEmpty()) {
            val searchBinding = binding
            val resultsFeed = searchBinding.resultsFeed
            resultsFeed.visibility = View.VISIBLE
            searchBinding.resultsTitle.visibility = View.VISIBLE

            // setData runs only when the list differs by equals, so an identical list does not
            // reset the feed.
            if (resultsFeed.currentItems != data) {
                resultsFeed.setData(data)
            }
        }
    }

    companion object {
        private const val KEY_CLICK_FEED = "KEY_CLICK_FEED"
        private const val KEY_CLICK_POSITION = "KEY_CLICK_POSITION"

        /** The Router's entry; the query and source are read back under these argument keys. */
        private const val SEARCH_QUERY = "SEARCH_QUERY"
        private const val SEARCH_SOURCE = "SEARCH_SOURCE"

        fun newInstance(searchQuery: String, searchSource: SearchSource) = TvSearchResultsFragment().apply {
            arguments = bundleOf(SEARCH_QUERY to searchQuery, SEARCH_SOURCE to searchSource)
        }
    }
}
