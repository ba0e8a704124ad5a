/*
 * Shows search results on TV for a query and a search source passed in through the fragment
 * arguments. Both values are read lazily and handed to the view model. The view model's state flow
 * drives the feed, the progress indicator and the empty stub. Its event flow opens either a
 * showcase or the player. On resume the feed takes focus, and the feed's selection is restored
 * whenever the main container becomes visible again.
 */
package ru.renritec.app.ui.fragment.search.results

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.renritec.app.MainActivity
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentSearchResultsBinding
import ru.renritec.app.ui.Router
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.app.ui.fragment.search.start.SearchSource
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.multiplatform.core.utils.coroutines.dropFirst

class TvSearchResultsFragment : TvBaseFragment(R.layout.fragment_search_results) {

    companion object {
        private const val SEARCH_QUERY = "SEARCH_QUERY"
        private const val SEARCH_SOURCE = "SEARCH_SOURCE"

        /**
         * The source is put into the bundle as a Serializable, which is why searchSource reads it
         * back with getSerializable.
         */
        fun newInstance(query: String, searchSource: SearchSource) = TvSearchResultsFragment().apply {
            arguments = bundleOf(
                SEARCH_QUERY to query,
                SEARCH_SOURCE to searchSource
            )
        }
    }

    /**
     * Throws on first access if the argument is absent, so the fragment must be created through
     * newInstance or given an equivalent bundle.
     */
    private val query: String by lazy {
        requireArguments().getString(SEARCH_QUERY) ?: throw IllegalStateException("query is null")
    }

    private val searchSource: SearchSource by lazy {
        // API 33 and later use the typed overload. Older versions cast with as?, so a value of the
        // wrong type becomes null and then fails with the same exception as a missing one.
        val serializable = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getSerializable(SEARCH_SOURCE, SearchSource::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(SEARCH_SOURCE) as? SearchSource
        }
        serializable ?: throw IllegalStateException("Required argument '$SEARCH_SOURCE' is missing or null")
    }

    /**
     * Passing query and searchSource as parameters forces both lazy reads when the view model is
     * first created.
     */
    private val viewModel: TvSearchResultsViewModel by viewModel { parametersOf(query, searchSource) }
    private val binding: FragmentSearchResultsBinding by viewBindingFragmentWithCallbacks(
        this,
        { fragment: Fragment -> FragmentSearchResultsBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private val router: Router by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()

        setCurrentVisibleFragment()
        viewModel.sendScreenShowAnalyticsEvent()
        // Posting with zero delay runs the focus request after the pending view work. The hasFocus
        // check keeps focus on whichever feed item already holds it.
        binding.fsrFeed.postDelayed({
            // Failures of the deferred call are ignored
            try {
                if (!binding.fsrFeed.hasFocus()) binding.fsrFeed.requestFocus()
            } catch (e: Exception) {
            }
        }, 0L)
    }

    private fun setupViews() {
        binding.fsrFeed.setClickListener(viewModel::onFeedItemClicked)
        binding.fsrSearchText.setText(query, TextView.BufferType.NORMAL)
        binding.fsrSearchText.setCompoundDrawablesWithIntrinsicBounds(
            if (searchSource == SearchSource.VOICE) {
                ru.renritec.speechrecognition.tv.R.drawable.ic_microphone
            } else {
                R.drawable.tv3_ic_search
            },
            0,
            0,
            0
        )
        // Giving focus to the search text triggers the activity's back handling, so this field
        // acts as a way back rather than as an editor.
        binding.fsrSearchText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                requireActivity().onBackPressed()
            }
        }
        // Read once at setup, so later changes to safe mode are not reflected until the view is
        // recreated.
        binding.fSafeModeTextHint.isVisible = viewModel.isSafeModeEnabled()
    }

    private fun onReceiveEvents(event: TvSearchResultsViewModel.SearchResultEvent) {
        when (event) {
            is TvSearchResultsViewModel.SearchResultEvent.ToShowcaseEvent -> router.toShowcase(event.showcaseUrl)
            is TvSearchResultsViewModel.SearchResultEvent.ToPlayerEvent -> binding.fsrFeed.postDelayed({
                // Failures of the deferred call are ignored
                try {
                    router.openPlayer(event.video, event.playlist)
                } catch (e: Exception) {
                }
            }, 0L)
        }
    }

    private fun setupListeners() {
        observeState()
        observeEventFlow()
        subscribeToPlayerVisibility()
    }

    private fun observeState() {
        // Collection runs only while the view lifecycle is at least started, although the job is
        // launched in the fragment's scope.
        viewModel.viewState.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::renderState)
            .launchIn(lifecycleScope)
    }

    private fun observeEventFlow() {
        // Unlike the state flow, events are not gated by the view lifecycle, so they are handled
        // whenever the fragment scope is active.
        viewModel.eventsFlow.onEach(::onReceiveEvents).launchIn(lifecycleScope)
    }

    private fun renderState(state: SearchResultViewState) {
        with(binding) {
            fsrFeed.footerAdapter.setLoading(state.isLoading)
            // Non-empty results replace the list. Empty results while loading leave the progress
            // indicator showing. Empty results after loading show the stub.
            if (state.results.isNotEmpty()) {
                fsrFeed.submitList(state.results)
                fsrProgress.isGone = true
            } else if (!state.isLoading) {
                searchStubText.isVisible = true
                fsrProgress.isGone = true
            }
        }
    }

    private fun subscribeToPlayerVisibility() {
        // Outside MainActivity no subscription is made, so the selection is never restored.
        val activity = activity as? MainActivity ?: return
        // dropFirst skips the first emitted visibility value, so only later changes restore the
        // feed selection.
        activity.observeOnMainContainerVisibility()
            .flowWithLifecycle(lifecycle)
            .dropFirst()
            .onEach { isVisible ->
                if (isVisible) {
                    binding.fsrFeed.restoreViewSelection()
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setCurrentVisibleFragment() {
        router()?.setLastFragmentScreenParams()
    }
}
