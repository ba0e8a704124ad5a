/*
 * A focusable TV feed grid built on a twelve-span-by-default GridLayoutManager, which swaps in new
 * item lists through updateItems and raises only the adapter notifications each case needs. Focus
 * coming into the grid is sent into a nested row when the last click came from inside one, and
 * LEFT from the first column is sent out of the grid. Item focus changes fade a branding overlay
 * in or out. While it shows, dispatchDraw and drawChild share overlayHelper.hiddenChildren:
 * branded rows are held back, then drawn over the overlay and its logo. Clicks, load-more and
 * scroll-up events go to the listener lambdas, and lastPosition and lastParentPosition record
 * where focus should return.
 */
package ru.renritec.app.ui.view.feed

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.withClip
import androidx.core.graphics.withTranslation
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import ru.renritec.app.R
import ru.renritec.app.manager.analytics.models.TvAnalyticsEventsEnum
import ru.renritec.renritecAnalytics.model.keys.AnalyticsKeys
import ru.renritec.app.ui.view.CenterSnapHelper
import ru.renritec.app.ui.view.ProjectInfoView
import ru.renritec.app.ui.view.tabs.TabsView
import unnamed.DispatchRunnable3
import unnamed.BaseFeedRecyclerView
import unnamed.EventHandler3
import unnamed.FeedAnalyticsListener
import unnamed.FeedGridViewListener
import ru.renritec.app.model.feeditems.FeedItem
import unnamed.FeedOverlayHelper
import unnamed.FeedSmoothScroller
import unnamed.FeedSourceItem
import unnamed.FeedSpanSizeLookup
import unnamed.HeaderStyleSupplier
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.model.feeditems.ProjectInfoFeedItem
import ru.renritec.app.model.feeditems.TabsFeedItem
import unnamed.OnLoadMoreInline
import unnamed.RowFocusTask
import unnamed.TvTab
import unnamed.dpToPx

/**
 * Implements EventHandler3, whose handle callback records the clicked position and forwards it to
 * clickListener.
 */
open class FeedGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defResId: Int = 0
) : BaseFeedRecyclerView(context, attrs), EventHandler3 {

    var loadMoreListener: (() -> Unit)? = null
    /**
     * Called by both handle and onItemClicked with the item, the event kind (always null from
     * onItemClicked) and the item position.
     */
    private var clickListener: ((FeedItem, Serializable?, Int) -> Unit)? = null
    /**
     * Set by setOnLoadMoreInlineListener and invoked by onLoadMoreInline with the row position and
     * its inline item.
     */
    private var onLoadMoreInlineListener: ((Int, InlineFeedItem?) -> Unit)? = null
    internal var analyticsListener: ((Int, View) -> Boolean)? = null
    private var newAnalyticsListener: FeedAnalyticsListener? = null

    /**
     * Sends an analytics event with its parameters for a view inside the grid. Written from its
     * Java caller TabsView, which sends its fast filter and search clicks through it.
     */
    var analyticsCallback: ((TvAnalyticsEventsEnum, Map<out AnalyticsKeys, Any?>) -> Unit)? = null
    internal var onEndScrollListener: (() -> Unit)? = null
    var pendingPosition: Int? = null
    /**
     * Cleared at the start of every updateItems, so no cached span value outlives the list it was
     * computed for.
     */
    val spanCache: SparseIntArray = SparseIntArray()

    /**
     * Built on first read with no locking (LazyThreadSafetyMode.NONE), so it must only be read on
     * the thread that draws and binds the grid. updateHeaderPositions compares each item's
     * cellStyle against it by equality.
     */
    private val headerCellStyle: Any? by lazy(LazyThreadSafetyMode.NONE, HeaderStyleSupplier(this, 0))
    private val historyHeaderCellStyle: Any? by lazy(LazyThreadSafetyMode.NONE, HeaderStyleSupplier(this, 1))
    private val headerSubscriptionsCellStyle: Any? by lazy(LazyThreadSafetyMode.NONE, HeaderStyleSupplier(this, 2))

    /**
     * Holds the base-class dispatchDraw, so the drawing blocks in dispatchDraw can call it without
     * re-entering the override. The base call still reaches the overridden drawChild for every
     * child.
     */
    private val dispatchDrawCallback: (Canvas) -> Unit = { super.dispatchDraw(it) }
    /**
     * Calls the base drawChild directly, bypassing the overridden skip for branded rows;
     * dispatchDraw needs this to paint the held-back rows.
     */
    private val drawChildCallback: (Canvas, View, Long) -> Boolean = { c, v, l -> super.drawChild(c, v, l) }

    private val scrollListener = FeedGridViewListener(this)
    private val focusHelper = CenterSnapHelper()

    /**
     * Indices in ascending order, because mapIndexedNotNull keeps item order;
     * findHeaderPositionBefore relies on that when it picks the last match.
     */
    private var headerPositions: List<Int> = emptyList()

    private var spanCount: Int = 12

    private val overlayHelper = FeedOverlayHelper(this)
    private val smoothScroller = FeedSmoothScroller(context, this)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FeedGridView, 0, 0)
        // Read before the layout manager is built, so the grid is created with the attribute's
        // span count; 12 is used when the attribute is absent.
        spanCount = array.getInt(0, 12)
        array.recycle()
        val gridLayoutManager = object : GridLayoutManager(context, spanCount) {
            // Lays out an extra row's worth of space, sized by the last attached child
            override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
                // With no attached children, view is null and both extra-space slots become 0.
                // With a last child 300 px tall, 300 px is added before and after the visible
                // area, so roughly one more row is laid out on each side.
                val view = getChildAt(childCount - 1)
                val defaultHeight = view?.height ?: 0
                extraLayoutSpace.fill(defaultHeight)
            }
        }
        gridLayoutManager.spanSizeLookup = FeedSpanSizeLookup(this)
        layoutManager = gridLayoutManager

        footerAdapter.attachScrollListener(this)
        // The grid takes focus itself only when no descendant accepts it; focusSearch switches
        // this briefly and puts this value back.
        descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        addOnScrollListener(scrollListener)
        // With no item animator, the range notifications from the setData variants rebind rows at
        // once instead of animating.
        itemAnimator = null
    }

    /**
     * Replaces the whole list but reports a change only at position 0, after removing the first
     * item's uniqueId from itemIndexMap.
     */
    private fun setDataWithPaidButton(newItems: List<FeedItem>) {
        items.clear()
        items.addAll(newItems)

        val firstItem = items.getOrNull(0)
        if (firstItem != null) {
            itemIndexMap.remove(firstItem.uniqueId())
        }
        footerAdapter.notifyItemRangeChanged(0, 1, null)
    }

    /**
     * Keeps positions 0 and 1 and reports the rest as removed and then inserted. With 10 old items
     * and 7 new ones, 8 items are removed at index 2 and 5 are inserted there. The old size is
     * read first because prevItems is the same list that gets cleared. updateItems calls this only
     * when both lists have a TabsFeedItem at index 1, so both counts are never negative.
     */
    private fun setDataWithTwoSameItems(newItems: List<FeedItem>) {
        val prevItems = items
        val prevItemsSize = prevItems.size
        val newItemsSize = newItems.size

        prevItems.clear()
        prevItems.addAll(newItems)

        footerAdapter.notifyItemRangeRemoved(2, prevItemsSize - 2)
        footerAdapter.notifyItemRangeInserted(2, newItemsSize - 2)
    }

    final override fun onViewFocused(child: View) {
        // A non -1 lastParentPosition means the last click came from inside a nested row, so focus
        // returns to a row and not to the grid item.
        if (lastParentPosition != -1 && child is RecyclerView) {
            scrollRowIntoView(child)
            return
        }
        if (lastParentPosition != -1 && child !is RecyclerView) {
            val group = child as? ViewGroup
            if (group != null) {
                // For an item that wraps a row, the row is its first direct RecyclerView child.
                // Otherwise the focused view's own parent row is used, and nothing happens when
                // neither exists.
                val nestedRow = group.children.filterIsInstance<RecyclerView>().firstOrNull()
                if (nestedRow != null) {
                    scrollRowIntoView(nestedRow)
                    return
                }
            }
            val parentRow = child.parent as? RecyclerView ?: return
            scrollRowIntoView(parentRow)
            return
        }
        if (child is ProjectInfoView) {
            child.requestInitialFocus()
        } else if (child is TabsView) {
            // The tab strip refocuses the tab at lastPosition, the index handle stored for the
            // last click.
            child.focusTab(lastPosition)
        } else {
            child.requestFocus()
        }
        // After the child has focus, the grid scrolls so that child is in view.
        focusHelper.tryScrollRecyclerToFocus(this, child, 1)
    }

    /**
     * Works only on a FeedSourceItem. It does nothing for other item types, an out-of-range
     * position or an unchanged value. Without a bound holder there is no notification, and the new
     * flag is read when the row is next bound.
     */
    fun setItemSelected(position: Int, value: Boolean) {
        val item = items.getOrNull(position) as? FeedSourceItem
        if (item != null && item.isSelected != value) {
            item.isSelected = value
            if (findViewHolderForLayoutPosition(position) != null) {
                footerAdapter.notifyItemRangeChanged(position, 1, null)
            }
        }
    }

    /**
     * Returns the largest header index strictly below position, or null. With headers [0, 5, 12],
     * position 12 gives 5 and position 0 gives null.
     */
    fun findHeaderPositionBefore(position: Int): Int? = headerPositions.findLast { it < position }

    fun scrollRowIntoView(view: RecyclerView) {
        if (view is FeedTvBannerInlineView) {
            focusHelper.tryScrollRecyclerToFocus(this, view, 1, false)

            val layoutManager = view.layoutManager as? LinearLayoutManager ?: return

            var position: Int? = null
            if (view.items.isNotEmpty()) {
                if (!view.carouselMode) {
                    // In normal mode lastPosition is clamped to the row, so 9 in a 4-item row
                    // becomes 3.
                    position = lastPosition.coerceIn(view.items.indices)
                } else {
                    // In carousel mode the index wraps over half the item count: with 10 items,
                    // size is 5 and lastPosition 7 becomes 2. With a single item, size is 0 and
                    // the row is not scrolled.
                    val size = view.items.size / 2
                    if (size > 0) {
                        position = lastPosition.mod(size)
                    }
                }
            }

            if (position != null) {
                // The row is stopped and moved so the target item starts at its left padding. The
                // rest of the focus work waits for the next pre-draw, when that item has been laid
                // out.
                view.focusBlocked = true
                view.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                view.stopScroll()
                layoutManager.scrollToPositionWithOffset(position, view.paddingLeft)
                OneShotPreDrawListener.add(view, DispatchRunnable3(view, view, position))
            }
            return
        }
        focusHelper.tryScrollRecyclerToFocus(this, view, 1)
        view.scrollToPosition(lastPosition)
        // Posted even with no delay, so the focus task runs in a later message, after the
        // scrollToPosition request has been handled.
        view.postDelayed(RowFocusTask(view, this), 0L)
    }

    fun updateItems(newItems: List<FeedItem>) {
        spanCache.clear()
        val firstPrevItem = items.getOrNull(0) as? ProjectInfoFeedItem
        val firstItem = newItems.getOrNull(0) as? ProjectInfoFeedItem

        // When neither list starts with a ProjectInfoFeedItem, both sides are null and this branch is
        // not taken.
        if (firstPrevItem?.info?.buttonMetaInfo != firstItem?.info?.buttonMetaInfo) {
            // Taken when exactly one list starts with a ProjectInfoFeedItem, or when both do but
            // their button metadata differs.
            setDataWithPaidButton(newItems)
        } else {
            val prevItems = items
            val prevProject = prevItems.getOrNull(0) as? ProjectInfoFeedItem
            val newProject = newItems.getOrNull(0) as? ProjectInfoFeedItem
            val prevTabs = prevItems.getOrNull(1) as? TabsFeedItem
            val newTabs = newItems.getOrNull(1) as? TabsFeedItem
            // An equal project header and equal tabs at positions 0 and 1 let only the tail be
            // replaced. This branch refreshes header positions and returns early.
            if (prevProject != null && newProject != null && prevTabs != null && newTabs != null &&
                prevProject == newProject && prevTabs.tabs == newTabs.tabs
            ) {
                setDataWithTwoSameItems(newItems)
                updateHeaderPositions()
                return
            }

            val prevSourceItem = prevItems.getOrNull(0) as? FeedSourceItem
            val newSourceItem = newItems.getOrNull(0) as? FeedSourceItem
            // The same shortcut applies when position 0 holds FeedSourceItems with equal sources
            // and the tabs match. Any other pair of lists falls through to a full setData.
            if (prevSourceItem != null && newSourceItem != null && prevTabs != null && newTabs != null &&
                prevSourceItem.source == newSourceItem.source && prevTabs.tabs == newTabs.tabs
            ) {
                setDataWithTwoSameItems(newItems)
            } else {
                setData(newItems)
            }
        }
        updateHeaderPositions()
    }

    fun updateHeaderPositions() {
        // Collects the index of every item whose cellStyle equals one of the three header styles.
        // The first call resolves those lazy styles.
        headerPositions = items.mapIndexedNotNull { index, item ->
            when (item.cellStyle) {
                headerCellStyle -> {
                    index
                }
                historyHeaderCellStyle -> {
                    index
                }
                headerSubscriptionsCellStyle -> {
                    index
                }
                else -> null
            }
        }
    }

    final override fun handle(bu: FeedItem, eventKind: Serializable?, itemPosition: Int, parentPosition: Int) {
        if (eventKind is TvTab) {
            trackItemClick(bu, eventKind)
        }
        lastPosition = itemPosition
        // A TvTab click is tracked, and lastParentPosition is set to -1 so the next onViewFocused
        // uses the direct-focus path. Other events keep the parent row so focus can return into
        // it.
        lastParentPosition = if (eventKind is TvTab) -1 else parentPosition
        clickListener?.invoke(bu, eventKind, itemPosition)
    }

    final override fun dispatchDraw(canvas: Canvas) {
        val hiddenChildren = overlayHelper.hiddenChildren
        val gridView = overlayHelper.gridView as FeedGridView
        val overlay = overlayHelper.findOverlayView()

        if (overlay == null) {
            // With no overlay, or a progress of 0, the flag is cleared before drawing, so
            // drawChild paints every row normally.
            overlayHelper.isOverlayVisible = false
            dispatchDrawCallback(canvas)
            return
        }
        val isVisible = overlay.overlayProgress > 0f
        // Set before children are drawn, because drawChild reads it to decide which rows to hold
        // back. Emptying hiddenChildren first keeps only this frame's held-back rows.
        overlayHelper.isOverlayVisible = isVisible
        if (!isVisible) {
            dispatchDrawCallback(canvas)
            return
        }
        hiddenChildren.clear()

        canvas.withClip(0, 0, gridView.width, gridView.height) {
            dispatchDrawCallback(canvas)
        }

        // The overlay is drawn at its position relative to the grid, found from the difference of
        // their left and top edges.
        val dstX = (overlay.left - gridView.left).toFloat()
        val dstY = (overlay.top - gridView.top).toFloat()
        canvas.withTranslation(dstX, dstY) {
            overlay.drawOverlay(canvas, overlay)
        }

        // The logo is drawn above the poster of the first branded row
        val brandingRow = gridView.children.firstOrNull { child ->
            val item = gridView.currentItems.getOrNull(getChildAdapterPosition(child))
            item is FeedSourceItem && item.source?.isBrandingSelection == true
        }
        val poster = brandingRow?.findViewById<View>(R.id.poster)

        if (poster != null) {
            val logo = overlay.logoView
            if (logo.drawable != null) {
                val posterParent = poster.parent as? View
                if (posterParent != null) {
                    logo.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(40f.dpToPx().toInt(), View.MeasureSpec.EXACTLY)
                    )
                    logo.layout(0, 0, logo.measuredWidth, 40f.dpToPx().toInt())
                    val dstX1 = (poster.left + posterParent.left).toFloat()
                    // The logo is 40 dp tall and ends 26 dp above the poster's top edge. At
                    // density 1, a poster top of 200 px places the logo from 134 to 174 px. The
                    // poster's horizontal offset in its parent is added to the parent's offset in
                    // the grid.
                    val dstY1 = (poster.top + posterParent.top - 26f.dpToPx().toInt() - 40f.dpToPx().toInt()).toFloat()

                    canvas.withTranslation(dstX1, dstY1) {
                        overlay.drawOverlay(canvas, logo)
                    }
                }
            }
        }

        // Branded rows skipped in drawChild are drawn on top of the overlay
        if (hiddenChildren.isNotEmpty()) {
            canvas.withClip(0, 0, gridView.width, gridView.height) {
                // Branded rows skipped during the first pass are painted last, inside the grid's
                // bounds, so they sit above the overlay and the logo.
                for (view in overlayHelper.hiddenChildren) {
                    drawChildCallback(canvas, view, gridView.drawingTime)
                }
            }
        }
    }

    final override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        if (overlayHelper.isOverlayVisible) {
            // A child with no adapter position (-1) finds no item through getOrNull and is drawn
            // normally.
            val item = (overlayHelper.gridView as FeedGridView).currentItems.getOrNull(getChildAdapterPosition(child))
            if (item != null) {
                val source = item.feedSource
                if (source != null && source.isBrandingSelection) {
                    // Returning false skips the row for now; dispatchDraw draws it after the
                    // overlay.
                    overlayHelper.hiddenChildren.add(child)
                    return false
                }
            }
        }
        return super.drawChild(canvas, child, drawingTime)
    }

    override fun focusSearch(focused: View, direction: Int): View? {
        if (direction == View.FOCUS_LEFT) {
            val focusedChild = findContainingItemView(focused)
            if (focusedChild != null) {
                val params = focusedChild.layoutParams as? GridLayoutManager.LayoutParams
                // Applies only when the focused view is in the first grid column and LEFT finds
                // nothing inside its own item.
                if (params != null && params.spanIndex == 0 &&
                    FocusFinder.getInstance().findNextFocus(focusedChild as ViewGroup, focused, View.FOCUS_LEFT) == null
                ) {
                    // With descendants blocked, the search cannot land on another view in this
                    // grid, so focus leaves it. The usual value is restored before returning.
                    descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
                    val next = super.focusSearch(focused, direction)
                    descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
                    return next
                }
            }
        }
        return super.focusSearch(focused, direction)
    }

    fun getHeadersCount(): Int = headerPositions.size

    /**
     * Items held back until [refreshItems] hands them to the feed. Written from the TV showcase and
     * subscriptions screens, which clear it before appending a page and refresh after.
     */
    val bufferedItems: MutableList<FeedItem> = ArrayList()

    /**
     * Appends what [bufferedItems] holds (then empties it) and recomputes the header rows, so a
     * page appended by the screen gets its headers counted.
     */
    fun refreshItems() {
        if (bufferedItems.isNotEmpty()) {
            // A copy is passed because bufferedItems is cleared on the next line.
            appendItems(ArrayList(bufferedItems))
            bufferedItems.clear()
        }
        // Runs even when nothing was buffered, so header positions also follow changes made to the
        // list by other means.
        updateHeaderPositions()
    }

    open fun setAnalyticsListener(newListener: (Int, View) -> Boolean) {
        analyticsListener = newListener
    }

    fun setClickListener(listener: (FeedItem, Serializable?, Int) -> Unit) {
        clickListener = listener
    }

    open fun setNewAnalyticsListener(newListener: FeedAnalyticsListener) {
        newAnalyticsListener = newListener
    }

    fun setOnEndScrollListener(listener: () -> Unit) {
        onEndScrollListener = listener
    }

    fun setOnLoadMoreInlineListener(listener: (Int, InlineFeedItem?) -> Unit) {
        onLoadMoreInlineListener = listener
    }

    override fun onItemFocusChanged(child: View?, previous: View?, adapterPosition: Int?, isFocused: Boolean) {
        overlayHelper.findOverlayView()?.run {
            // A selection exists only for a focused item whose feed source is a branding selection
            // with a non-empty image. Any other item, or a null position, yields null.
            val selection = adapterPosition
                ?.let { (overlayHelper.gridView as FeedGridView).currentItems.getOrNull(it) }
                ?.feedSource
                ?.takeIf { it.isBrandingSelection }
                ?.brandingSelection
                ?.takeIf { !it.image.isNullOrEmpty() }

            // Images are loaded only when the selection changes, so refocusing the same branded
            // item does not reload them.
            if (selection != null && selection != brandingSelection) {
                brandingSelection = selection
                loadImage(this, selection.image)
                loadImage(logoView, selection.logo)
            }

            if (selection == null) {
                // Losing the selection hides the overlay at once, without a fade, and redraws only
                // when it was not already hidden.
                fadeAnimator.cancel()
                if (overlayProgress != 0f) {
                    overlayProgress = 0f
                    invalidateFeedView()
                }
            } else if (!fadeAnimator.isStarted && overlayProgress != 1f) {
                fadeAnimator.setFloatValues(overlayProgress, 1f)
                fadeAnimator.start()
            }
        }
        if (adapterPosition != null && isFocused && previous != null) {
            focusHelper.tryScrollRecyclerToFocus(this, previous, 1)
        }
        if (headerPositions.isNotEmpty()) {
            // Posted only when the feed has header rows, and run after the current focus change
            // has been handled.
            postDelayed(OnLoadMoreInline(adapterPosition, this, 2), 0L)
        }
    }

    final override fun onItemClicked(position: Int) {
        trackItemClick(items[position], null)
        lastPosition = position
        // A click on a grid item itself clears lastParentPosition, so focus later returns to the
        // grid item and not to a nested row.
        lastParentPosition = -1
        clickListener?.invoke(items[position], null, position)
    }

    final override fun onLoadMore() {
        loadMoreListener?.invoke()
    }

    final override fun onLoadMoreInline(position: Int, data: InlineFeedItem?) {
        onLoadMoreInlineListener?.invoke(position, data)
    }

    final override fun onScrollUp() {
        // lastPosition is reset first, so later focus handling uses index 0. The one
        // smoothScroller instance is retargeted to the top for each call.
        lastPosition = 0
        smoothScroller.targetPosition = 0
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    companion object {
        /**
         * No position yet (-1, as lastParentPosition is reset to). Written from its Java caller
         * HeaderStyleSupplier, which reads it as a static before it picks a header style.
         */
        const val defaultPosition: Int = -1
    }
}
