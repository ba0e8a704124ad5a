/*
 * Shows a playlist feed as a vertical list and reacts to side effects from the base playlist
 * fragment. A scroll request jumps to a position and then centres it after a short pause. A data
 * change refreshes the whole adapter. An analytics request replaces the list tracker with one
 * bound to the playlist URL and video id. An item decoration asks each item's layout rule for
 * spacing in dp and applies it in pixels.
 */
package ru.renritec.app.ui.fragment.playlist

import analytics.AnalyticsTracker
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listsource.ListSourceResolver
import org.koin.android.ext.android.inject
import ru.renritec.core.utils.toPx
import ru.renritec.multiplatform.core.analytics.listtracker.ListTracker
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.ui.fragment.video.playlist.CorePlaylistPlayerFeedFragment
import ru.renritec.rutubecore.ui.fragment.video.playlist.PlaylistSideEffect
import ru.renritec.rutubecore.ui.listeners.recycler.RecyclerTouchListener
import ru.renritec.rutubecore.utils.centerItem
import ru.renritec.uikit.utils.InsetSide
import ru.renritec.uikit.utils.applyInsets

class PlaylistPlayerFeedFragment : CorePlaylistPlayerFeedFragment() {
    private val analyticsManager by inject<AnalyticsTracker>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val analyticsListSourceResolver by inject<ListSourceResolver>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Holds the listener from the last attach so the next attach can remove it.
     */
    private var analyticsScrollListener: RecyclerView.OnScrollListener? =
        null

    private fun attachAnalyticsTracker(playlistUrl: String, videoId: String) {
        // Removing the previous listener first keeps repeated AttachAnalytics effects from
        // stacking several trackers on the same recycler.
        analyticsScrollListener?.let { listener ->
            binding.ffRecycler.removeOnScrollListener(listener)
        }
        // Most tracker arguments are fixed: empty title, page -1, no statistic params. The extra
        // path is built from the id, so video id abc gives /video/abc.
        analyticsScrollListener = ListTracker.attach(
            screenView = binding.ffRecycler,
            screenPath = playlistUrl,
            screenTitle = "",
            pageNumber = -1,
            statisticParams = null,
            forceCheckDwh = null,
            extraPath = "/video/$videoId",
            skipFirstHeader = false,
            analytic = analyticsManager,
            feedScreen = adapter,
            customSourceResolver = analyticsListSourceResolver,
            getPosition = null,
        )
    }

    override fun handleSideEffect(effect: PlaylistSideEffect) {
        when (effect) {
            is PlaylistSideEffect.ScrollToPosition -> {
                lifecycleScope.launch(Dispatchers.Main) {
                    kotlin.runCatching {
                        // Scroll, then after a short delay center the item in a second pass.
                        binding.ffRecycler.scrollToPosition(effect.position)
                        // Suspends for SECOND_SCROLL_DELAY (50 ms) without blocking the main
                        // thread; if the lifecycle scope is cancelled during the pause, the
                        // centring pass never runs.
                        kotlinx.coroutines.delay(SECOND_SCROLL_DELAY)
                        binding.ffRecycler.centerItem(effect.position, requestFocus = false)
                    }
                }
            }

            PlaylistSideEffect.DataChanged -> {
                // Rebinds every row with no diffing, so each DataChanged effect costs a full
                // redraw.
                adapter.notifyDataSetChanged()
            }

            is PlaylistSideEffect.AttachAnalytics -> {
                attachAnalyticsTracker(effect.playlistUrl, effect.videoId)
            }
        }
    }

    override fun setupRecyclerView() {
        val context = requireContext()
        val displayMetrics = context.resources.displayMetrics
        // Screen width in pixels is read once here, and the decoration below keeps using it; a
        // later width change is only seen if setup runs again.
        val width = displayMetrics.widthPixels

        binding.ffRecycler.applyInsets(InsetSide.BOTTOM)
        binding.ffRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The recycler displays footerAdapter, while the decoration and the analytics tracker read
        // items from adapter.
        binding.ffRecycler.adapter = footerAdapter

        // Throws if the fragment is not attached to an activity.
        requireActivity()
        binding.ffRecycler.addOnItemTouchListener(RecyclerTouchListener(binding.ffRecycler))

        binding.ffRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Converts the item view's pixel width to dp; for example, 1080 px at density 3.0
                // gives 360.
                val screenWidthDp = view.width / displayMetrics.density
                val viewHolderPosition = parent.getChildAdapterPosition(view)

                // An item that is null or lacks a cell style or layout rule returns early, leaving
                // the offsets that RecyclerView zeroed before this call.
                val feedItem = adapter
                    .getItemAt(viewHolderPosition) as FeedItem?

                val cellStyle = feedItem?.cellStyle
                    ?: return
                val layoutRule = cellStyle.layoutRule
                    ?: return

                val itemsCount = adapter.itemCount
                // True only for the final adapter position; with 10 items, that is position 9.
                val lastFullRow = viewHolderPosition == itemsCount - 1
                // trackWidth is the screen width in pixels captured at setup, while
                // collectionWidth is the dp width computed above.
                val spanInfo = layoutRule.getSpanInfo(
                    trackWidth = width,
                    collectionWidth = screenWidthDp,
                    lastRow = lastFullRow,
                )

                // Each side of the span info is turned into pixels with the same display metrics
                // before it becomes the item's offset.
                outRect.set(
                    spanInfo.left.toPx(displayMetrics),
                    spanInfo.top.toPx(displayMetrics),
                    spanInfo.right.toPx(displayMetrics),
                    spanInfo.bottom.toPx(displayMetrics),
                )
            }
        })
    }

    private companion object {
        /**
         * Pause in milliseconds between the jump to a position and the centring pass.
         */
        private const val SECOND_SCROLL_DELAY = 50L
    }
}
