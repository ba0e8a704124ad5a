/*
 * Shows the "next videos" feed inside the player screen and switches it between a horizontal strip
 * (inline, when the player is fullscreen) and a full-height grid. The presenter and the fullscreen
 * flag come from the CoreRootActivity presenter, so the fragment must be attached to that
 * activity. setupRecyclerView wires the footer adapter, item offsets and touch handling, then
 * applies the initial mode. After that, setInlineMode only re-lays the list when the mode really
 * changes. In grid mode the list's bottom padding follows the offset from
 * PlaylistHidingAnimationController, which tracks the playlist bottom sheet.
 */
package ru.renritec.rutubecore.ui.fragment.video

import ru.renritec.rutubeapi.network.request.resource.RtResourceResult
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.arellomobile.mvp.presenter.ProvidePresenter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.core.delegate.viewbinding.viewBindingFragment
import ru.renritec.rutubeapi.network.utils.toPx
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.analytics.VideoRecCard
import ru.renritec.rutubecore.databinding.FragmentFeedPlayerOverlayBinding
import ru.renritec.rutubecore.model.feeditems.DefaultFeedItem
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.adapter.RecyclerViewFooterAdapter
import ru.renritec.rutubecore.ui.adapter.feed.video.VideoResourceView
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment
import ru.renritec.rutubecore.ui.fragment.feed.FeedPresenter
import ru.renritec.rutubecore.ui.fragment.feed.FeedView
import ru.renritec.rutubecore.ui.view.customrecycler.BetterRecyclerView
import ru.renritec.rutubecore.utils.JUtils
import ru.renritec.uikit.view.container.DisplayLimitedScrollContainer

/**
 * Возвращает id видео из video_id, а если его нет - из предпоследнего сегмента video_url.
 * */
fun RtResourceResult.extractVideoId(): String {
    if (!video_id.isNullOrEmpty()) return video_id ?: ""

    // Takes the second-to-last segment because a URL ending in a slash leaves an empty last
    // segment: ".../video/abc/" splits into [..., "video", "abc", ""] and gives "abc". A null
    // video_url gives "".
    val url = video_url?.split("/")?.let { it[it.lastIndex - 1] }
    return url ?: ""
}

/**
 * Лента следующих видео внутри экрана плеера.
 * В инлайн-режиме показывается горизонтальным списком, иначе — сеткой.
 */
class NextVideoFeedFragment : CoreFeedFragment() {

    private val binding: FragmentFeedPlayerOverlayBinding by viewBindingFragment(FragmentFeedPlayerOverlayBinding::bind)

    /**
     * The controller registers itself on this fragment's lifecycle when it is built. It reads the
     * playlist view model from the activity only when needed, so nothing touches the activity
     * before attach.
     */
    private val playlistHidingAnimationController = PlaylistHidingAnimationController(this) {
        (requireActivity() as CoreRootActivity).presenter.videoPlaylistViewModel
    }

    /**
     * Moxy calls this to build the presenter from the fragment params and the activity's root and
     * video-description presenters.
     */
    @ProvidePresenter
    override fun providePresenter(): FeedPresenter {
        return FeedPresenter(
                params,
                (activity as CoreRootActivity).presenter
                        .videoDescriptionPresenter,
                (activity as CoreRootActivity).presenter
        )
    }

    override val ffRecycler: BetterRecyclerView
        get() = binding.ffRecycler

    override val ffProgress: NestedScrollView
        get() = binding.ffProgress

    /**
     * This screen has no close button and no pull-to-refresh, so both are null.
     */
    override val ffCloseBtn: ImageButton?
        get() = null

    override val stubContainer: DisplayLimitedScrollContainer
        get() = binding.stubContainer.ffStubViewScrollContainer

    override val ffSwipeRefresh: SwipeRefreshLayout?
        get() = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_feed_player_overlay, container, false)

    /**
     * Включён ли инлайн-режим (плеер во весь экран)
     */
    private var isInline: Boolean = false

    /**
     * В инлайн-режиме лента отображается горизонтальным списком,
     * в обычном режиме — сеткой на всю высоту.
     *
     * @param value Включён ли инлайн-режим
     */
    fun setInlineMode(value: Boolean) {
        // Skips redundant calls so the layout manager and padding are not rebuilt for an unchanged
        // mode.
        if (isInline == value) return
        isInline = value
        switchInlineMode(value)
    }

    private fun switchInlineMode(inline: Boolean) {
        presenter.setNextVideoFragmentMode(inline)
        // Padding tracking is on only in grid mode. Inline, the controller drops its offset to 0.
        playlistHidingAnimationController.isEnabled = !inline
        if (inline) {
            // показываем по горизонтали
            binding.ffRecycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter?.setInsidePlayer(true)
            // Inline, the strip gets 12dp on the left, right and bottom, and no top padding.
            val pad = 12.toPx()
            binding.ffRecycler.updatePadding(left = pad, top = 0, right = pad, bottom = pad)
            setFragmentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            // показываем сеткой
            setFragmentHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            val dm = requireContext().resources.displayMetrics
            // The span count equals the screen width in pixels, with a minimum of 1. Each item's
            // layout rule then turns that into its own span size.
            val spanCount = dm.widthPixels.coerceAtLeastOne()
            binding.ffRecycler.layoutManager = GridLayoutManager(context, spanCount).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val parentSoftDpWidth = view!!.width.toFloat() / dm.density
                        val item = adapter?.getItemAt(position)
                        // Items without a layout rule, and positions with no item, take the full
                        // row.
                        val rule = item?.cellStyle?.layoutRule ?: return spanCount.coerceAtLeastOne()
                        // Tells the rule whether this is the adapter's final item, so it can size
                        // the last cell differently.
                        val lastItem = position == adapter?.itemCount!! - 1
                        val spanInfo = rule.getSpanInfo(spanCount, parentSoftDpWidth, lastItem)
                        return spanInfo.sizeInSpans.coerceAtLeastOne()
                    }
                }
            }
            binding.ffRecycler.updatePadding(bottom = 0, left = 0, right = 0, top = 0)
            adapter?.setInsidePlayer(false)
        }
    }

    @Suppress("MagicNumber")
    private fun setFragmentHeight(lp: Int) {
        // Root, list, progress and stub all get the same height, so the whole overlay wraps or
        // fills together.
        binding.ffRoot.layoutParams.height = lp
        binding.ffRecycler.layoutParams.height = lp
        binding.ffProgress.layoutParams.height = lp
        stubContainer?.layoutParams?.height = lp
    }

    override fun setupRecyclerView() {
        val tabLoader = presenter.tabLoader
        val liveSlots =
            if (tabLoader?.hasLiveItems() == true) {
                (tabLoader.sources?.size ?: 2) - 2
            } else {
                null
            }

        footerAdapter = RecyclerViewFooterAdapter(
            adapter = adapter!!,
            onBottomReached = { presenter.onLoadMore() },
            liveAllow = liveSlots,
            onCardShowed = { position: Int? ->
                if (position != null) {
                    // Only DefaultFeedItem cards with a video report a recommendation impression.
                    // The report includes the current video id, the card's title, URL and
                    // position, and whether the player is fullscreen.
                    val feedItem = adapter?.getItemAt(position)
                    if (feedItem is DefaultFeedItem) {
                        feedItem.resource.video?.let { video ->
                            presenter.onRecommendationsVideoShowed(
                                presenter.rootPresenter.videoDescriptionPresenter.videoId,
                                VideoRecCard(
                                    videoTitle = video.title ?: "",
                                    videoUrl = video.video_url ?: "",
                                    position = position
                                ),
                                presenter.rootPresenter.videoDescriptionPresenter.isFullscreen()
                            )
                        }
                    }
                }
            },
            onScrolledOnCarousel = { isScrollingRight ->
                if (isScrollingRight)
                    presenter.onRecommendationsListShow() else presenter.onRecommendationsListHide()
            }
        )
        binding.ffRecycler.adapter = footerAdapter

        binding.ffRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                itemPosition: Int,
                parent: RecyclerView
            ) {
                val feedItem = adapter!!.getItemAt(itemPosition)
                // Items without a layout rule get no offsets.
                val rule = feedItem?.cellStyle?.layoutRule ?: return
                val isFirst = itemPosition == 0
                val isLast = itemPosition == adapter!!.itemCount - 1

                // The left gap is minSpaceDp, plus leftPadding for the first item only. The right
                // gap appears only on the last item and is rightPadding, or minSpaceDp when that
                // is null. For example, minSpaceDp 8 and leftPadding 16 give the first item 24dp
                // on the left and the others 8dp.
                val startSpace = rule.minSpaceDp + if (isFirst) (rule.leftPadding ?: 0) else 0
                outRect.set(
                    JUtils.dpToPx(startSpace),
                    JUtils.dpToPx(rule.spaceTop),
                    JUtils.dpToPx(if (isLast) rule.rightPadding ?: rule.minSpaceDp else 0),
                    JUtils.dpToPx(rule.spaceLast)
                )
            }
        })

        binding.ffRecycler.addOnItemTouchListener(RecommendationTouchListener(this))

        // The field is set directly and switchInlineMode is called without the equality check.
        // Otherwise a non-fullscreen start would match the default false and never get its grid
        // layout.
        isInline = presenter.rootPresenter.videoDescriptionPresenter.isFullscreen()
        switchInlineMode(isInline)

        val pad = 12.toPx()
        // The padding StateFlow replays its current value, so the bottom padding becomes the
        // offset plus 12dp as soon as the flow is collected. Collection runs only while the
        // lifecycle is at least started.
        playlistHidingAnimationController.observe()
            .flowWithLifecycle(lifecycle)
            .onEach { offset ->
                // нижний отступ списка сдвигается вместе с анимацией скрытия плейлиста
                binding.ffRecycler.updatePadding(
                    left = binding.ffRecycler.paddingLeft,
                    right = binding.ffRecycler.paddingRight,
                    top = binding.ffRecycler.paddingTop,
                    bottom = offset + pad
                )
            }
            .launchIn(lifecycleScope)
    }

    fun dismissAllMenuItems() {
        // Walks every adapter position. Positions that are not laid out return no holder and are
        // skipped. Only VideoResourceView holders close their menu.
        repeat(adapter?.itemCount ?: 0) {
            (ffRecycler.findViewHolderForAdapterPosition(it) as? VideoResourceView)?.hideMenu()
        }
    }

    override fun switchTo(state: FeedView.STATE, animated: Boolean) {
        super.switchTo(state, animated)
        // The overlay stays visible and the parent's scrolling unlocked only while loading or
        // showing the list. Any other state hides the root and passes true to
        // lockScrollingContainer.
        val expand = (state == FeedView.STATE.LOADING || state == FeedView.STATE.LIST)
        feedFragmentParent.lockScrollingContainer(tabType, expand.not())
        binding.ffRoot.isVisible = expand
    }

    private fun Int.coerceAtLeastOne(): Int = coerceAtLeast(1)

    private companion object
}
