/*
 * Turns scrolling of a feed RecyclerView into analytics events, choosing what to report by the
 * ScrollSource passed in; a null source reports nothing. For each source, init registers a
 * one-shot child-attach callback so a first report is sent once items appear, and later onScrolled
 * or onScrollStateChanged keep reporting. Recommendation sources snapshot the completely visible
 * range when a drag starts and, on idle, send the cards covered by the old and new ranges
 * together. The other sources report the single edge item in the scroll direction. Dependencies
 * come lazily from Koin.
 */
package ru.renritec.rutubecore.ui.listeners.recycler

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
import androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_SETTLING
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.analytics.interfaces.IMainAppAnalyticsLogger
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.ui.adapter.feed.FeedAdapter

@Deprecated(
    message = "Use RecyclerViewAnalyticsScrollListener instead"
)
class RecyclerScrollListener(
    private val adapter: FeedAdapter,
    val recyclerView: RecyclerView,
    private val scrollSource: ScrollSource?
) : RecyclerView.OnScrollListener(), KoinComponent {

    sealed class ScrollSource {
        data class Bubble(val tabName: String) : ScrollSource()

        data class CommonFeed(val slug: String?, val tabName: String) : ScrollSource()

        data class ShowCaseMain(val tabName: String) : ScrollSource()

        object RecommendationMain : ScrollSource()

        object RecommendationFeed : ScrollSource()
    }

    /**
     * Snapshot of the completely visible range when the last drag started; -1 means no position
     * could be read, which stops the next finish report.
     */
    private var firstItemBeforeScroll: Int = 0
    private var lastItemBeforeScroll: Int = 0

    private val recyclerLayoutManager = recyclerView.layoutManager
    private val mainAppAnalyticsLogger: IMainAppAnalyticsLogger by inject()
    val eventReducer: ScrollEventHandler by inject()

    init {
        when (scrollSource) {
            is ScrollSource.ShowCaseMain -> {
                // Runs once, when the first child view is attached, so the initial report sees
                // laid-out items.
                addInitialDataListener {
                    handleShowCaseVerticalScroll()
                    handleMainNavScroll(scrollSource.tabName, true)
                }
            }

            is ScrollSource.RecommendationMain,
            is ScrollSource.RecommendationFeed -> {
                addInitialDataListener {
                    // Start and finish run back to back, so the snapshot equals the current range
                    // and the whole visible range is reported once.
                    handleRecScrollStarted()
                    handleRecScrollFinished()
                }
            }

            is ScrollSource.Bubble -> {
                addInitialDataListener {
                    handleMainNavScroll(scrollSource.tabName, true)
                }
            }

            is ScrollSource.CommonFeed -> {
                addInitialDataListener {
                    handleCommonFeedScroll(true, scrollSource.slug, scrollSource.tabName)
                }
            }

            else -> {}
        }
    }

    fun addInitialDataListener(
        initialAction: () -> Unit
    ) {
        // The callback removes itself after its first call, so initialAction never runs more than
        // once per registration.
        val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                initialAction()
                this@RecyclerScrollListener.recyclerView.removeOnChildAttachStateChangeListener(this)
            }

            override fun onChildViewDetachedFromWindow(view: View) = Unit
        }
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        when (scrollSource) {
            is ScrollSource.ShowCaseMain -> {
                handleShowCaseVerticalScroll()
                // A dy of zero counts as forward, so the last completely visible item is reported.
                handleMainNavScroll(scrollSource.tabName, dy >= 0)
            }

            is ScrollSource.Bubble -> {
                handleMainNavScroll(scrollSource.tabName, dy >= 0)
            }

            is ScrollSource.CommonFeed -> {
                handleCommonFeedScroll(dy >= 0, scrollSource.slug, scrollSource.tabName)
            }

            else -> Unit
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        when (scrollSource) {
            is ScrollSource.RecommendationMain,
            is ScrollSource.RecommendationFeed -> {
                handleScrollState(newState)
            }

            else -> {}
        }
    }

    /**
     * Only dragging opens a measurement and only idle closes it; settling and any other state are
     * ignored, so a fling is reported once it stops.
     */
    fun handleScrollState(newState: Int) {
        when (newState) {
            SCROLL_STATE_DRAGGING -> handleRecScrollStarted()
            SCROLL_STATE_SETTLING -> return
            SCROLL_STATE_IDLE -> handleRecScrollFinished()
        }
    }

    /**
     * Returns null when the layout manager is not a LinearLayoutManager (GridLayoutManager extends
     * it); RecyclerView.NO_POSITION (-1) comes back when no item is fully visible.
     */
    fun getLastItemPosition(): Int? {
        return when (val layoutManager = recyclerLayoutManager) {
            is GridLayoutManager -> layoutManager.findLastCompletelyVisibleItemPosition()
            is LinearLayoutManager -> layoutManager.findLastCompletelyVisibleItemPosition()
            else -> null
        }
    }

    fun getFirstVisibleItem(): Int? {
        return when (val layoutManager = recyclerLayoutManager) {
            is GridLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
            is LinearLayoutManager -> layoutManager.findFirstCompletelyVisibleItemPosition()
            else -> null
        }
    }

    fun handleRecScrollStarted() {
        firstItemBeforeScroll = getFirstVisibleItem() ?: -1
        lastItemBeforeScroll = getLastItemPosition() ?: -1
    }

    /**
     * Skips reporting when either snapshot or current edge is negative. Forward or unchanged, the
     * range runs from the old first to the new last; backward, from the new first to the old last,
     * reversed so cards follow the scroll direction. Example: before 2..5, after 4..8 gives 2..8;
     * before 4..8, after 1..5 gives 1..8 reversed.
     */
    fun handleRecScrollFinished() {
        if (firstItemBeforeScroll < 0) return
        if (lastItemBeforeScroll < 0) return

        val currentFirst = getFirstVisibleItem()?.takeIf { it >= 0 } ?: return
        val currentLast = getLastItemPosition()?.takeIf { it >= 0 } ?: return

        val feedList = if (currentFirst >= firstItemBeforeScroll) {
            adapter.mItems.getRecCardSublist(
                firstItemBeforeScroll,
                currentLast.coerceAtMost(adapter.mItems.size)
            )
        } else {
            adapter.mItems.getRecCardSublist(
                currentFirst,
                lastItemBeforeScroll.coerceAtMost(adapter.mItems.size)
            ).reversed()
        }

        // Main recommendations go through the event handler, feed recommendations straight to the
        // analytics logger.
        when (scrollSource) {
            is ScrollSource.RecommendationMain -> eventReducer.showedRecommendationsMain(feedList)
            is ScrollSource.RecommendationFeed -> mainAppAnalyticsLogger.recBlockFeedShowed(
                feedList
            )

            else -> {}
        }

    }

    /**
     * Looks inside the inclusive visible range, with the end clamped to the item count, for the
     * first item whose source has this fixed name. It reports visibility only when that item is an
     * InlineFeedItem, so no match counts as not visible.
     */
    fun handleShowCaseVerticalScroll() {
        val firstItemPosition = getFirstVisibleItem()?.takeIf { it >= 0 } ?: return
        val lastItemPosition = getLastItemPosition()?.takeIf { it >= 0 } ?: return

        val finded: FeedItem? = adapter.mItems
            .subList(firstItemPosition, (lastItemPosition + 1).coerceAtMost(adapter.mItems.size))
            .firstOrNull { it.feedSource?.name == "Рекомендуем" }

        eventReducer.recommendationsVisible(visible = finded is InlineFeedItem)
    }

    /**
     * Reports one item per call: the last completely visible item when moving forward, the first
     * when moving back; nothing when no valid position exists.
     */
    fun handleMainNavScroll(bubbleName: String, fwdDirection: Boolean) {
        mapDirectionToPositionOrNull(fwdDirection)?.let { position ->
            val item = adapter.mItems[position]
            eventReducer.mainTabItemShowed(
                scrollSource = MainBlockScrollSource(
                    bubbleName = bubbleName,
                    blockName = item.feedSource?.name.orEmpty(),
                    itemPosition = position,
                    cellStyle = item.cellStyle
                )
            )
        }
    }

    /**
     * Same edge-item choice as handleMainNavScroll, also carrying the block slug, which may be
     * null.
     */
    fun handleCommonFeedScroll(fwdDirection: Boolean, slug: String?, bubbleName: String) {
        mapDirectionToPositionOrNull(fwdDirection)?.let { position ->
            val item = adapter.mItems[position]
            eventReducer.commonFeedTabItemShowed(
                scrollSource = CommonBlockScrollSource(
                    bubbleName = bubbleName,
                    blockName = item.feedSource?.name.orEmpty(),
                    itemPosition = position,
                    cellStyle = item.cellStyle,
                    blockSlug = slug
                )
            )
        }
    }

    /**
     * Filters out -1 and any position outside the adapter's items, so callers can index mItems
     * directly.
     */
    fun mapDirectionToPositionOrNull(fwdDirection: Boolean): Int? {
        val positionByDirection = if (fwdDirection) {
            getLastItemPosition()
        } else {
            getFirstVisibleItem()
        }
        return positionByDirection?.takeIf { it in adapter.mItems.indices }
    }
}
