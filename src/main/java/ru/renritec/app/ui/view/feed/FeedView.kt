/*
 * Shows feed items in a RecyclerView whose real adapter is a footer adapter wrapped around a
 * FeedAdapter, with clicks, loading and focus reactions left to subclasses. Presenters are cached
 * per item unique id and handed to the FeedAdapter through a provider. While attached, a global
 * focus listener records the last focused adapter position; that index and the restore positions
 * go into a Bundle on save and are applied by a posted selection restore. Click analytics choose a
 * category from the item's cell style, then build an event from the current analytics screen.
 * setData and addItemsToEnd change the shared items list and notify the FeedAdapter.
 */
package ru.renritec.app.ui.view.feed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider
import ru.renritec.app.manager.analytics.feed.click.FeedClickEventTracker
import ru.renritec.app.model.feeditems.FeedItem
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import presenterfactory.ResourcePresenterFactory
import ru.renritec.common.showcase.ui.common.feed.BaseResourceView
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import ru.renritec.common.showcase.ui.common.feed.BaseResourcePresenter
import org.koin.core.context.GlobalContext
import ru.renritec.app.model.feeditems.InlineFeedItem
import unnamed.TvTab
import ru.renritec.rutubecore.ui.fragment.feed.FeedPresenterProvider
import ru.renritec.app.manager.analytics.feed.click.catalog.CategoryClickEventTrackerImpl as CatalogCategoryClickTracker
import ru.renritec.app.manager.analytics.feed.click.catalog.SubcategoryClickEventTrackerImpl as CatalogSubcategoryClickTracker
import ru.renritec.rutubecore.model.feeditems.CategoryFeedItem as CatalogFeedItem
import ru.renritec.app.network.style.CellStyleImpl as FeedCellStyle
import ru.renritec.app.manager.analytics.feed.click.FeedClickEvent.CategoryClick as CatalogCategoryClickEvent
import ru.renritec.app.manager.analytics.feed.click.FeedClickEvent.SubcategoryClick as CatalogSubcategoryClickEvent
import ru.renritec.app.manager.analytics.feed.click.FeedClickEventTrackerImpl
import ru.renritec.app.manager.analytics.feed.click.FeedClickEvent.PlaylistClick as PlaylistClickEvent
import ru.renritec.app.manager.analytics.feed.click.FeedClickEvent.VideoClick as VideoClickEvent
import ru.renritec.app.manager.analytics.feed.FeedType as FeedClickType
import ru.renritec.app.model.feeditems.DefaultFeedItem as ResourceFeedItem
import ru.renritec.app.manager.analytics.feed.click.playlist.PlaylistClickEventTrackerImpl as PlaylistClickTracker
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.Channel.Main as ChannelMainScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.Channel.Video as ChannelVideosScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.WatchHistory as HistoryScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.LikedVideosTv as LikedVideosScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.Playlist as PlaylistScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.Playlists as PlaylistsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.SearchResults as SearchScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.SubscriptionsTv as SubscriptionsScreen
import ru.renritec.multiplatform.shared.analytics.screentracker.AnalyticsScreen.WatchLater as WatchLaterScreen
import unnamed.FeedTab
import ru.renritec.app.manager.analytics.feed.click.video.VideoClickEventTrackerImpl as VideoClickTracker

abstract class FeedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Bundle keys for saved state. VIEW_NO_ID in lastParentPosition means there is no parent
     * position, so restoreViewSelection falls back to lastPosition.
     */
    companion object {
        private const val SAVED_SUPER_STATE = "super-state"
        private const val SAVED_POSITION = "position_item"
        private const val SAVED_POSITION_PARENT = "parent_position_item"
        private const val SAVED_FOCUSED_INDEX = "focused_index"
        const val VIEW_NO_ID = -1
    }

    /**
     * Called by restoreViewSelection with the view found for the restored position.
     */
    abstract fun scrollToPosAndFocus(view: View)
    /**
     * Passed by reference to FeedAdapter as its item click callback.
     */
    abstract fun onItemClicked(position: Int)
    /**
     * Passed to the footer adapter together with onScrollUp, whose default does nothing.
     */
    abstract fun onLoadMore()
    open fun onScrollUp() {

    }

    /**
     * Invoked from focusListener for every focus change in the window's view tree, including
     * changes outside this list; newFocusedVhIndex is null then.
     */
    abstract fun onFeedFocusChange(
        oldFocus: View?,
        newFocus: View?,
        newFocusedVhIndex: Int?,
        shouldSnap: Boolean = true
    )

    /**
     * Passed to FeedAdapter for inline rows that need more items; the default does nothing.
     */
    open fun onLoadMoreInline(position: Int, inlineFeedItem: InlineFeedItem) {

    }

    interface FeedItemClickListener {
        fun onItemClicked(
            item: FeedItem, payload: Any?, position: Int, parentPosition: Int
        )
    }

    interface FeedLoadListener {
        fun onLoadMore(item: FeedItem, payload: Any?)
    }

    /**
     * Updated only when new focus lands inside one of this list's view holders, so focus leaving
     * the list keeps the previous index.
     */
    var lastFocusIndex: Int = 0
    var lastPosition: Int = 0
    /**
     * VIEW_NO_ID here makes restoreViewSelection use lastPosition instead.
     */
    var lastParentPosition: Int = -1
    /**
     * Starts at construction time, so focusSearch keeps the current view during the first 150 ms
     * of the view's life.
     */
    private var lastFocusTimestamp = System.currentTimeMillis()
    /**
     * Milliseconds; compared with System.currentTimeMillis differences in focusSearch.
     */
    private val focusChangeDelay = 150

    /**
     * The same list instance is given to FeedAdapter, so every change to it must be followed by a
     * notify call on adapter, as setData and addItemsToEnd do.
     */
    val items: ArrayList<FeedItem> = ArrayList()
    /**
     * Keyed by FeedItem.uniqueId so the same item reuses its presenter across rebinding.
     */
    private val presenters = hashMapOf<String, BaseResourcePresenter<out BaseResourceView>>()

    private val adapter: FeedAdapter =
        FeedAdapter(items, ::onItemClicked, ::onLoadMoreInline, object : FeedPresenterProvider {
            // Returns null when the position is outside items or the factory cannot build a
            // presenter. A null or blank unique id becomes an empty or blank key that is never
            // stored, so such items get a new presenter on every call.
            override fun providePresenter(position: Int): BaseResourcePresenter<out BaseResourceView>? {
                val item = items.getOrNull(position) ?: return null
                val uniqueId = item.uniqueId().orEmpty()
                return presenters[uniqueId] ?: run {
                    val newPresenter = ResourcePresenterFactory.create(item) ?: return null
                    if (!uniqueId.isBlank()) {
                        presenters[uniqueId] = newPresenter
                    }
                    newPresenter
                }
            }

            override fun removePresenter(position: Int) {
            }
        }, FeedInlineScrollController())
    /**
     * This wrapper, not FeedAdapter, is what init installs on the RecyclerView; the cast is needed
     * because FeedAdapter is typed to its own holder class.
     */
    @Suppress("UNCHECKED_CAST")
    val footerAdapter =
        RecyclerViewFooterAdapter<BaseResourceHolder>(
            adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, ::onLoadMore, ::onScrollUp
        )

    /**
     * absoluteAdapterPosition is measured in the outermost adapter, the footer adapter;
     * findContainingViewHolder gives null when the focused view is not inside this list.
     */
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        val newFocusIndex = if (newFocus == null) {
            null
        } else findContainingViewHolder(newFocus)?.absoluteAdapterPosition

        if (newFocusIndex != null) {
            lastFocusIndex = newFocusIndex
        }

        onFeedFocusChange(oldFocus, newFocus, newFocusIndex, shouldSnap = true)
    }

    private val feedClickEventTracker: FeedClickEventTracker by inject()

    /**
     * The FeedAdapter itself serves as the analytics item info provider.
     */
    fun getAnalyticsListItemInfoProvider(): AnalyticsListItemInfoProvider = adapter

    /**
     * filterIsInstance with a Class keeps items that are instances of the item's runtime class,
     * subclasses included, and indexOf compares with equals. For items [video A, playlist B, video
     * C], video C gives 1, which callers turn into "2"; a missing item gives -1, reported as "0".
     */
    fun getFeedItemIndexOfSameType(
        feedItem: FeedItem
    ): Int {
        val items = items.filterIsInstance(feedItem.javaClass)
        return items.indexOf(feedItem)
    }

    /**
     * inject() resolves feedClickEventTracker from the global Koin context.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /**
     * Returns the inner FeedAdapter, not the footer adapter that super holds.
     */
    override fun getAdapter(): FeedAdapter {
        return adapter
    }

    /**
     * Placed after the property declarations so footerAdapter is already initialised when it is
     * handed to super.
     */
    init {
        super.setAdapter(footerAdapter)
    }

    /**
     * Holders already bound get onAttach; positions without a laid-out holder give null and are
     * skipped by the safe cast.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver?.addOnGlobalFocusChangeListener(focusListener)

        val adapter = adapter
        for (x in 0 until adapter.itemCount) {
            (findViewHolderForAdapterPosition(x) as? BaseResourceHolder)?.onAttach()
        }
    }

    /**
     * The listener is removed and holders get onDetach before super runs, while the child views
     * are still attached.
     */
    override fun onDetachedFromWindow() {
        viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)

        val adapter = adapter
        for (x in 0 until adapter.itemCount) {
            (findViewHolderForAdapterPosition(x) as? BaseResourceHolder)?.onDetach()
        }

        super.onDetachedFromWindow()
    }

    /**
     * Only an allowed move updates the timestamp. With moves at 1000, 1100 and 1160 ms, the second
     * is refused (100 < 150) and the third is allowed (160 ms since 1000).
     */
    override fun focusSearch(focused: View, direction: Int): View? {
        // Focus moves that follow each other faster than focusChangeDelay keep the current view.
        val now = System.currentTimeMillis()
        return if (now - lastFocusTimestamp < focusChangeDelay) {
            focused
        } else {
            lastFocusTimestamp = now
            super.focusSearch(focused, direction)
        }
    }

    /**
     * Indices are read only from a Bundle; getInt yields 0 for a missing key.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as? Bundle)?.apply {
            lastFocusIndex = getInt(SAVED_FOCUSED_INDEX)
            lastPosition = getInt(SAVED_POSITION)
            lastParentPosition = getInt(SAVED_POSITION_PARENT)

            // Posting lets the selection restore run after super.onRestoreInstanceState below has
            // handed the saved layout state back to RecyclerView.
            postDelayed({
                try {
                    restoreViewSelection()
                } catch (ex: Exception) {
                    // Restoring the selection is best effort.
                }
            }, 0)
        }

        // A Bundle came from onSaveInstanceState, so the super state is unwrapped from it; any
        // other state goes to super unchanged.
        super.onRestoreInstanceState(
            if (state is Bundle) state.getParcelable<Parcelable>(SAVED_SUPER_STATE) else state
        )
    }

    /**
     * is called by Android system to save state of view
     * @return bundle with the super state and the saved focus and position indices
     */
    override fun onSaveInstanceState(): Parcelable {
        // The super state is nested under its own key so onRestoreInstanceState can unwrap it.
        return Bundle().apply {
            putParcelable(SAVED_SUPER_STATE, super.onSaveInstanceState())
            putInt(SAVED_FOCUSED_INDEX, lastFocusIndex)
            putInt(SAVED_POSITION, lastPosition)
            putInt(SAVED_POSITION_PARENT, lastParentPosition)
        }
    }

    /**
     * Sets the position that focus is restored to; negative positions become 0.
     */
    fun restoreFocusToPosition(position: Int = 0) {
        // For example, -3 and 0 both store 0 in lastFocusIndex and lastPosition, and the parent
        // position is cleared to VIEW_NO_ID.
        val index = if (position < 0) 0 else position
        lastFocusIndex = index
        lastPosition = index
        lastParentPosition = VIEW_NO_ID
    }

    fun restoreViewSelection() {
        // A stored parent position takes priority over lastPosition.
        val restorePositionIndex = if (lastParentPosition == VIEW_NO_ID) {
            lastPosition
        } else {
            lastParentPosition
        }

        val layoutManager = layoutManager
        // findViewByPosition uses an adapter position; the getChildAt fallback treats the same
        // number as an index among laid-out children, which can be a different item once the list
        // has scrolled.
        val view = layoutManager?.findViewByPosition(restorePositionIndex)
            ?: layoutManager?.getChildAt(restorePositionIndex)

        if (view != null) {
            scrollToPosAndFocus(view)
        } else {
            // With no matching view, focus is requested on the list itself.
            requestFocus()
        }
    }

    fun sendFeedClickAnalytics(feedItem: FeedItem, tab: FeedTab? = null) {
        val tracker = feedClickEventTracker as FeedClickEventTrackerImpl
        // Branch order decides overlaps: a Promo item is a catalog category even when it is a
        // catalog item with a subcategory id. Cell styles not listed give null and no event is
        // sent.
        val feedType = when {
            feedItem.cellStyle == FeedCellStyle.Promo -> FeedClickType.CATALOG_CATEGORY
            feedItem is CatalogFeedItem && feedItem.subcategoryId != null -> FeedClickType.CATALOG_SUBCATEGORY
            feedItem.cellStyle in listOf(
                FeedCellStyle.Channel,
                FeedCellStyle.ChannelTv,
                FeedCellStyle.ChannelRounded,
                FeedCellStyle.SubscriptionRoundedTvCell,
                FeedCellStyle.SubscriptionRoundedTvCellInline
            ) -> FeedClickType.CHANNEL

            feedItem.cellStyle == FeedCellStyle.Playlist -> FeedClickType.PLAYLIST
            feedItem.cellStyle in listOf(
                FeedCellStyle.PlaylistVideo,
                FeedCellStyle.VideoFeed,
                FeedCellStyle.VideoFeedMini,
                FeedCellStyle.VideoFeedInline,
                FeedCellStyle.VideoFeedAlter
            ) -> FeedClickType.VIDEO

            else -> null
        }

        when (feedType) {
            FeedClickType.CATALOG_CATEGORY -> {
                val categoryTracker = tracker.categoryClickEventTracker as CatalogCategoryClickTracker
                // The resource id is null unless the item is a ResourceFeedItem.
                val event = CatalogCategoryClickEvent(
                    categoryTracker.screenHolder.getCurrentScreenName(),
                    (feedItem as? ResourceFeedItem)?.resource?.id
                )
                categoryTracker.analyticsManager.trackEvent(event)
            }

            FeedClickType.CHANNEL -> {
                // Channel clicks are handed to the channel tracker along with this view.
                tracker.channelClickEventTracker.onChannelClick(feedItem, this)
            }

            FeedClickType.PLAYLIST -> {
                val playlistTracker = tracker.playlistClickEventTracker as PlaylistClickTracker
                val screenHolder = playlistTracker.screenHolder
                // Playlist clicks are tracked only on the Playlists screen; elsewhere nothing is
                // sent.
                val playlistsScreen = screenHolder.currentScreen as? PlaylistsScreen
                if (playlistsScreen != null) {
                    // Own playlists have no channel id, playlists of a channel have one.
                    val event = if (playlistsScreen.channelId == null) {
                        // The list position is 1-based among items of the same class, as computed
                        // by getFeedItemIndexOfSameType.
                        PlaylistClickEvent(
                            eventContext = "moe",
                            screenName = screenHolder.getCurrentScreenName(),
                            contentInListPosition = (getFeedItemIndexOfSameType(feedItem) + 1).toString(),
                            contentPlaylistId = (feedItem as? ResourceFeedItem)?.resource?.id
                        )
                    } else {
                        PlaylistClickEvent(
                            eventContext = "kanal_playlist",
                            screenName = screenHolder.getCurrentScreenName(),
                            channelId = playlistsScreen.channelId,
                            contentPlaylistId = (feedItem as? ResourceFeedItem)?.resource?.id
                        )
                    }
                    playlistTracker.analyticsManager.trackEvent(event)
                }
            }

            FeedClickType.CATALOG_SUBCATEGORY -> {
                val subcategoryTracker = tracker.subcategoryClickEventTracker as CatalogSubcategoryClickTracker
                // Carries the subcategory id and, when a tab is given, its unique id as a string;
                // otherwise null.
                val event = CatalogSubcategoryClickEvent(
                    subcategoryTracker.screenHolder.getCurrentScreenName(),
                    (feedItem as? CatalogFeedItem)?.subcategoryId,
                    tab?.uniqueId?.toString()
                )
                subcategoryTracker.analyticsManager.trackEvent(event)
            }

            FeedClickType.VIDEO -> {
                val videoTracker = tracker.videoClickEventTracker as VideoClickTracker
                val screenHolder = videoTracker.screenHolder
                val screen = screenHolder.currentScreen
                // The first matching branch wins. The FeedInlineView check comes before
                // LikedVideosScreen, so an inline view on that screen sends the inline event; a
                // screen matching no branch returns without tracking.
                val event = when {
                    screen is SearchScreen -> VideoClickEvent(
                        eventContext = "poisk",
                        screenName = screenHolder.getCurrentScreenName(),
                        contentInListPosition = (getFeedItemIndexOfSameType(feedItem) + 1).toString(),
                        contentId = videoTracker.getContentId(feedItem),
                        contentType = videoTracker.getContentType(feedItem),
                        searchQuery = screen.searchQuery
                    )

                    screen is ChannelMainScreen -> VideoClickEvent(
                        eventContext = "kanal_glavnaya",
                        screenName = screenHolder.getCurrentScreenName(),
                        channelId = videoTracker.getChannelId(feedItem),
                        contentInListPosition = (getFeedItemIndexOfSameType(feedItem) + 1).toString(),
                        contentId = videoTracker.getContentId(feedItem),
                        contentType = videoTracker.getContentType(feedItem)
                    )

                    screen is ChannelVideosScreen -> VideoClickEvent(
                        eventContext = "kanal_video",
                        screenName = screenHolder.getCurrentScreenName(),
                        channelId = videoTracker.getChannelId(feedItem),
                        contentId = videoTracker.getContentId(feedItem),
                        contentType = videoTracker.getContentType(feedItem)
                    )

                    screen is PlaylistScreen -> VideoClickEvent(
                        eventContext = "playlist",
                        screenName = screenHolder.getCurrentScreenName(),
                        channelId = videoTracker.getChannelId(feedItem),
                        contentInListPosition = (getFeedItemIndexOfSameType(feedItem) + 1).toString(),
                        contentPlaylistId = screen.playlistId,
                        contentId = videoTracker.getContentId(feedItem),
                        contentType = videoTracker.getContentType(feedItem)
                    )

                    screen is HistoryScreen -> VideoClickEvent(
                        eventContext = "istoriya_prosmotra",
                        screenName = screenHolder.getCurrentScreenName(),
                        contentInListPosition = (getFeedItemIndexOfSameType(feedItem) + 1).toString(),
                        contentId = videoTracker.getContentId(feedItem),
                        contentType = videoTracker.getContentType(feedItem)
                    )

                    screen is WatchLaterScreen -> VideoClickEvent(
                        eventContext = "smotret_pozzhe",
                        screenName = screenHolder.getCurrentScreenName(),
                        contentInListPosition = (getFeedItemIndexOfSameType(feedItem) + 1).toString(),
                        contentId = videoTracker.getContentId(feedItem),
                        contentType = videoTracker.getContentType(feedItem)
                    )

                    screen is SubscriptionsScreen -> VideoClickEvent(
                        eventContext = "podpiski",
                        screenName = screenHolder.getCurrentScreenName(),
                        contentInListPosition = (getFeedItemIndexOfSameType(feedItem) + 1).toString(),
                        contentId = videoTracker.getContentId(feedItem),
                        contentType = videoTracker.getContentType(feedItem)
                    )

                    // itemIndexInParentRecycler is made 1-based, so 0 becomes "1"; a null index
                    // stays null.
                    this is FeedInlineView -> VideoClickEvent(
                        eventContext = "polka",
                        screenName = screenHolder.getCurrentScreenName(),
                        contentInListPosition = (getFeedItemIndexOfSameType(feedItem) + 1).toString(),
                        contentListPosition = (this as FeedInlineView).itemIndexInParentRecycler?.plus(1)
                            ?.toString(),
                        contentListId = feedItem.feedSource?.id?.toString(),
                        contentId = videoTracker.getContentId(feedItem),
                        contentType = videoTracker.getContentType(feedItem)
                    )

                    screen is LikedVideosScreen -> VideoClickEvent(
                        eventContext = "ponravilos",
                        screenName = screenHolder.getCurrentScreenName(),
                        contentInListPosition = (getFeedItemIndexOfSameType(feedItem) + 1).toString(),
                        contentId = videoTracker.getContentId(feedItem),
                        contentType = videoTracker.getContentType(feedItem)
                    )

                    else -> return
                }
                videoTracker.analyticsManager.trackEvent(event)
            }

            else -> Unit
        }
    }

    /**
     * Replaces the whole content. Going from an empty list uses a range insert from 0; otherwise
     * every item is reported changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: List<FeedItem>) {
        val wasEmpty = items.size == 0
        items.clear()
        items.addAll(data)
        if (wasEmpty) {
            adapter.notifyItemRangeInserted(0, items.size)
        } else {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Skips items already present by equals, but duplicates within data itself are kept. With
     * items [A, B] and data [B, C, C], [C, C] is appended and the range (2, 2) is reported.
     */
    open fun addItemsToEnd(data: List<FeedItem>) {
        val oldSize = items.size
        val newItems = data.filter { newItem -> !items.contains(newItem) }
        items.addAll(newItems)
        adapter.notifyItemRangeInserted(oldSize, newItems.size)
    }

}
