/*
 * Shows a playlist feed in a RecyclerView, backed by a store that is reached through the hosting
 * activity's presenter. When the view is created, it sets up the error stub, hands list setup to
 * the subclass, turns off pull-to-refresh and starts collecting the store's state and side
 * effects. Each state is rendered by switching between progress, list and error stub, and by
 * pushing the content into the feed adapter. The footer adapter wraps that feed adapter and asks
 * the same store for more items.
 */
package ru.renritec.rutubecore.ui.fragment.video.playlist

import android.content.res.Configuration
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.FragmentFeedBinding
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.adapter.RecyclerViewFooterAdapter
import ru.renritec.app.ui.adapter.feed.FeedAdapter
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.uikit.stub.RenritecStubViewState

/**
 * Фрагмент, показывающий ленту плейлиста.
 */
abstract class CorePlaylistPlayerFeedFragment :
    Fragment(R.layout.fragment_feed) {

    protected val binding by viewBindingFragment(FragmentFeedBinding::bind)

    // The activity is required to be the CoreRootActivity.
    private val feedStore by lazy {
        (activity as CoreRootActivity).presenter.videoPlaylistViewModel.playlistFeedStore
    }

    /**
     * Lazy, so the store is first looked up on first use; that must happen while the fragment is
     * attached, because a null activity fails the cast.
     */
    protected val adapter: FeedAdapter by lazy {
        FeedAdapter(feedStore)
    }
    protected val footerAdapter: RecyclerViewFooterAdapter<BaseResourceHolder> by lazy {
        // Loop: the footer dispatches LoadMore to the store, and the store's loadMore flag comes
        // back through render to drive the footer's loading indicator.
        RecyclerViewFooterAdapter(adapter, onLoadMore = { feedStore.dispatch(PlaylistFeedAction.LoadMore) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupErrorView()
        setupRecyclerView()

        binding.ffSwipeRefresh.isEnabled = false
        binding.ffRecycler.apply {
            updatePadding(bottom = 0)
        }

        // flowWithLifecycle uses its default STARTED state here, so collection stops below STARTED
        // and starts again when the fragment returns to STARTED.
        feedStore.observeState()
            .flowWithLifecycle(lifecycle)
            .onEach(::render)
            .launchIn(lifecycleScope)

        feedStore.observeSideEffect()
            .flowWithLifecycle(lifecycle)
            .onEach(::handleSideEffect)
            .launchIn(lifecycleScope)
    }

    override fun onDestroyView() {
        // Holders are detached while the adapter is still attached, and the recycler then drops
        // its adapter before the view goes away.
        adapter.onAllHoldersDetached()
        binding.ffRecycler.adapter = null
        super.onDestroyView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adapter.onConfigurationChanged(configuration = newConfig)
    }

    private fun render(state: PlaylistFeedState) {
        binding.ffProgress.isVisible = state.progress

        // Example: progress=true, errorStub=false shows only the spinner; errorStub=true always
        // hides the list, whatever progress is.
        binding.ffRecycler.isVisible = !state.errorStub && !state.progress
        binding.stubContainer.ffStubViewScrollContainer.isVisible = state.errorStub

        // The whole content list is handed over again on every state emission, not just the
        // changes.
        adapter.setData(state.content, filter = true, disableStubs = true)
        footerAdapter.setLoading(state.loadMore)
    }

    private fun setupErrorView() {
        binding.stubContainer.ffStubView.setState(
            RenritecStubViewState(
                title = getString(ru.renritec.rutubecore.R.string.something_wrong),
                description = getString(ru.renritec.rutubecore.R.string.something_wrong_description),
                iconRes = ru.renritec.rutubecore.R.drawable.ic_placeholder,
            ),
        )
    }

    abstract fun setupRecyclerView()

    abstract fun handleSideEffect(effect: PlaylistFeedSideEffect)
}
