package ru.renritec.app.ui.fragment.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.app.MainActivity
import ru.renritec.app.ui.view.feed.FeedInlineView
import androidx.compose.ui.focus.FocusRequester
import org.koin.android.ext.android.get
import ru.renritec.app.ui.fragment.playlist.analytics.PlaylistEventTracker
import ru.renritec.rutubeapi.network.utils.RtUrlUtils
import unnamed.SearchClickHandler
import unnamed.FragmentOwnerProducer
import unnamed.FragmentTask
import unnamed.MenuStateListener
import unnamed.PlaylistCollector
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import unnamed.ResourceFeedItem
import ru.renritec.rutubecore.ui.fragment.playlist.MoreVideosLoadedEvent
import unnamed.FeedFocusTarget
import unnamed.PlaylistLoadTask
import unnamed.PlaylistStateCollector
import unnamed.PlaylistViewModel
import unnamed.ViewModelInitializer
import unnamed.CompositionStrategies
import unnamed.TvPlaylistScreenState

class TvPlaylistFragment : Fragment() {

    var feedView: FeedInlineView? = null

    val viewModel: PlaylistViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, FragmentOwnerProducer(this, 17), 25)
    )
    val component: PersistentMap<FeedFocusTarget, FocusRequester>

    /**
     * Each of the five FeedFocusTarget keys gets its own FocusRequester. The map is built once per
     * fragment instance and is not rebuilt with the view.
     */
    init {
        val pairs = arrayOf(
            FeedFocusTarget.PLAY_BUTTON to FocusRequester(),
            FeedFocusTarget.SAVE_BUTTON to FocusRequester(),
            FeedFocusTarget.AVATAR_IMAGE to FocusRequester(),
            FeedFocusTarget.COMPLAIN_BUTTON to FocusRequester(),
            FeedFocusTarget.VIDEO_VIEW to FocusRequester(),
        )
        val builder = persistentMapOf<FeedFocusTarget, FocusRequester>().builder()
        builder.putAll(pairs)
        component = builder.build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setViewCompositionStrategy(CompositionStrategies.disposeStrategy)

        val feed = FeedInlineView(requireContext()).apply {
            // Reaching the end of the inline feed asks the view model for the next page.
            setLoadMoreListener {
                viewModel.onLoadMore()
            }
            overScrollMode = View.OVER_SCROLL_NEVER
            setClickListener(SearchClickHandler(this@TvPlaylistFragment, 1))
        }
        // Kept for the post in H; cleared in C so the fragment does not hold a destroyed view.
        feedView = feed

        val cards = FocusRequester()

        composeView.setContent {
            PlaylistScreen(this@TvPlaylistFragment, cards, feed)
        }

        val feedUrl = arguments?.getString("PAYLOAD")
        val playlistViewModel = viewModel
        // Example: a URL with "v2/playlist/custom/42/videos" yields what RtUrlUtils.segment6 finds
        // against the API host. Liked videos need both the path and the rshorts exclusion. Any other
        // URL, or no PAYLOAD, gives null.
        val feedHint = if (feedUrl != null) {
            val urlParser = playlistViewModel.feedSettings
            when {
                feedUrl.contains("v2/reactions/videos/liked", false) &&
                    feedUrl.contains("origin_type_exclude=rshorts", false) -> "liked_videos"
                feedUrl.contains("/playlist/future", false) -> "future"
                feedUrl.contains("v2/playlist/custom/", false) && feedUrl.contains("/videos", false) ->
                    RtUrlUtils.segment6(feedUrl, urlParser.hostWithApiPath)
                else -> null
            }
        } else {
            null
        }
        // Assigned even when null, so an id from an earlier call does not survive.
        playlistViewModel.playlistId = feedHint
        // Loading starts only when both the URL and the hint are non-blank. Otherwise no request
        // is made and isLoading stays as it was.
        if (feedUrl != null && feedUrl.isNotBlank() && feedHint != null && feedHint.isNotBlank()) {
            playlistViewModel.playlistUrl = feedUrl
            // The earlier job is cancelled first, so at most one load job is tracked in loadJob.
            playlistViewModel.loadJob?.cancel(null)
            // isLoading is raised before the launch, so the loading state is visible before the
            // task starts.
            playlistViewModel.stateHolder.update {
                // Mask 4031 keeps every field but screenLoading (bit 6), which becomes true.
                TvPlaylistScreenState.copy(it as TvPlaylistScreenState, null, null, 0L, null, 0L, null, true, false, false, 0, false, false, 4031)
            }
            playlistViewModel.loadJob = playlistViewModel.viewModelScope.launch(
                block = PlaylistLoadTask(playlistViewModel, feedHint, feedUrl, null)
            )
        }
        return composeView
    }

    override fun onDestroy() {
        super.onDestroy()

        feedView = null
    }

    override fun onResume() {
        super.onResume()

        val playlistViewModel = viewModel
        // With no playlist id, the pageview is still sent, with an empty content_playlist_id.
        val playlistId = playlistViewModel.playlistId ?: ""
        // The playlist's event tracker stores the page in the screen holder before it sends the pageview.
        get<PlaylistEventTracker>().onScreenShown(playlistId)
        // Skipped once feedView has been released.
        feedView?.post {
            // The part the view model last marked (a clicked video sets VIDEO_VIEW) takes focus back.
            viewModel.router?.let { component[it]?.requestFocus() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity as? MainActivity
        if (activity != null) {
            // The menu state listener is attached only when the host is MainActivity.
            activity.binding.rightSideMenu.setStateListener(MenuStateListener {
                // Focus goes back to the complain button the menu was opened from.
                component[FeedFocusTarget.COMPLAIN_BUTTON]?.requestFocus()
            })
        }
        // State and effects use separate coroutines, so a slow collector of one does not delay the
        // other.
        viewLifecycleOwner.lifecycleScope.launch(block = PlaylistStateCollector(this, null))
        viewLifecycleOwner.lifecycleScope.launch(block = PlaylistCollector(this, null))
    }

    /** A further page of videos, announced on the view model's event queue, is appended to the feed. */
    fun onPlaylistUpdate(event: Any?) {
        if (event is MoreVideosLoadedEvent) {
            // The loader's rutubecore items become the TV resource items this row's cells and click handler read.
            feedView?.addItemsToEnd(event.videos.map { (it as? DefaultFeedItem)?.run { ResourceFeedItem(resource, feedSource, cellStyle, null, product, null, null, 232) } ?: it }.filterIsInstance<FeedItem>())
        }
    }

    fun onReload() {
        viewModel.reload()
    }

    companion object {
        /** The playlist's feed URL goes under "PAYLOAD", where the screen reads it. */
        fun newInstance(url: String) = TvPlaylistFragment().apply { arguments = bundleOf("PAYLOAD" to url) }
    }
}
