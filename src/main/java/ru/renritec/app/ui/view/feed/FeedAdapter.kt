/*
 * Adapts a fixed list of feed items to RecyclerView holders and answers analytics queries about
 * each position. View types are cell style ids, and onCreateViewHolder looks the style up again to
 * inflate its layout, pick layout params and build the holder through the style's factory. Binding
 * gives each holder a presenter from the provider and a click callback. Attach and detach are
 * forwarded to the holder, and the shared scroll controller saves an inline row's position on
 * detach and restores it on bind.
 */
package ru.renritec.app.ui.view.feed

import android.annotation.SuppressLint
import android.os.Trace
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.network.style.CellStyleImpl as CellStyle
import cellstyles.CellStyles
import cellstyles.CellStylesComponent
import cellstyles.holderFactory
import cellstyles.id
import cellstyles.layoutRes
import di.AppComponents
import ru.renritec.app.model.feeditems.DefaultFeedItem
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.common.showcase.ui.common.feed.model.AnalyticsTrackableIndexFeedItem as TrackableFeedItem
import ru.renritec.app.model.feeditems.InlineFeedItem
import ru.renritec.app.ui.view.feed.holder.InlineCellHolder
import ru.renritec.app.ui.view.px
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder
import ru.renritec.rutubecore.ui.fragment.feed.FeedPresenterProvider
import unnamed.TraceSection
import ru.renritec.multiplatform.shared.analytics.listtracker.api.AnalyticsListItemInfoProvider

/**
 * Адаптер для ленты
 *
 */
class FeedAdapter(
    private val data: List<FeedItem>,
    private val onItemViewClicked: (Int) -> Unit,
    private val onLoadMoreInline: (Int, InlineFeedItem) -> Unit,
    private var presenterProvider: FeedPresenterProvider?,
    private val feedInlineScrollController: FeedInlineScrollController
) : RecyclerView.Adapter<BaseResourceHolder>(), AnalyticsListItemInfoProvider {

    /**
     * Returns null both for an out-of-range position and for items of other feed types, which
     * keeps the analytics getters below from throwing.
     */
    private fun getDefaultFeedItemByPosition(position: Int): DefaultFeedItem? =
        data.getOrNull(position) as? DefaultFeedItem

    /**
     * Only inline cell holders get a load-more listener; the position is read when the callback
     * fires, not at creation, because one holder is rebound to different positions over its life.
     */
    private fun setOnLoadMoreInlineListenerIfNeed(viewHolder: BaseResourceHolder) {
        when (viewHolder) {
            is InlineCellHolder -> viewHolder.setOnLoadMoreListener {
                val position = viewHolder.absoluteAdapterPosition
                val feedItem = data[position]
                // Other item types at that position are ignored, so the callback only ever
                // receives inline items.
                if(feedItem is InlineFeedItem) {
                    onLoadMoreInline(position, feedItem)
                }
            }
        }
    }

    override fun getCategoryIdByPosition(position: Int): String? {
        return getDefaultFeedItemByPosition(position)?.feedSource?.id?.toString()
    }

    /**
     * The analytics interface gets the non-unique form, which for video cells is the resource's
     * video id.
     */
    override fun getIdByPosition(position: Int): String? = getIdByPosition(position, false)

    /**
     * With isUniqueId false, an item whose cell style equals the current video cell style reports
     * the resource's suitable video id; every other case, including isUniqueId true, falls back to
     * the item's unique id, and a missing or non-default item yields null.
     */
    fun getIdByPosition(position: Int, isUniqueId: Boolean): String? {
        val feedItem = getDefaultFeedItemByPosition(position)
        if (!isUniqueId) {
            val cellStyle = feedItem?.cellStyle
            AppComponents.getComponent()
            if (cellStyle == CellStyles.current.videoCellStyle) {
                return feedItem?.resource?.getSuitableVideoId()
            }
        }
        return feedItem?.uniqueId()
    }

    override fun getIsAudioTypeByPosition(position: Int): Boolean? {
        return getDefaultFeedItemByPosition(position)?.resource?.isAudioNotNull()
    }

    override fun getIsLiveStreamTypeByPosition(position: Int): Boolean? {
        return getDefaultFeedItemByPosition(position)?.resource?.isLivestreamNotNull()
    }

    /**
     * True only for items implementing the trackable interface; an out-of-range position gives
     * false rather than throwing.
     */
    override fun getIsTrackableItem(position: Int): Boolean {
        return data.getOrNull(position) is TrackableFeedItem
    }

    fun getItemByPosition(position: Int): FeedItem? {
        return data.getOrNull(position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemSourceUrlByPosition(position: Int): String? {
        return getDefaultFeedItemByPosition(position)?.feedSource?.url
    }

    override fun getOriginTypeByPosition(position: Int): String? {
        return getDefaultFeedItemByPosition(position)?.resource?.getSuitableOriginType()
    }

    /**
     * Returns -1 when the item is absent; matching uses the item type's equals.
     */
    fun getPositionByItem(item: FeedItem): Int {
       return data.indexOf(item)
    }

    override fun getStreamTypeByPosition(position: Int): String? {
        return getDefaultFeedItemByPosition(position)?.resource?.getSuitableStreamType()
    }

    /**
     * Unlike the getters above, this indexes directly and throws for an out-of-range position; the
     * returned id comes back to onCreateViewHolder as viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return data[position].cellStyle.id
    }

    @SuppressLint("UnclosedTrace")
    override fun onBindViewHolder(holder: BaseResourceHolder, position: Int) {
        Trace.beginSection(TraceSection.MAIN_SHOWCASE_ON_BIND_VIEW_HOLDER.sectionName)
        // The presenter is set before onBindViewHolder so the holder can read it while binding; a
        // null provider leaves the holder with a null presenter.
        holder.presenter = presenterProvider?.providePresenter(position)
        holder.onBindViewHolder()
        // The listener captures the position given at this bind, so a click reports that position
        // until the holder is bound again.
        holder.itemView.setOnClickListener {
            if (position != RecyclerView.NO_POSITION) {
                onItemViewClicked(position)
            }
        }
        // Runs after the presenter is set because the controller keys saved state by the
        // presenter's feed item.
        feedInlineScrollController.restoreScrollState(holder)
        Trace.endSection()
    }

    @SuppressLint("UnclosedTrace")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseResourceHolder {
        Trace.beginSection(TraceSection.MAIN_SHOWCASE_ON_CREATE_VIEW_HOLDER.sectionName)
        // viewType is a cell style id, used here as the key into the component's cell style map;
        // the casts fail if the component or the style has another type.
        val cellStyle = (AppComponents.getComponent() as CellStylesComponent).cellStyles[viewType] as CellStyle
        val view = LayoutInflater.from(parent.context)
            .inflate(cellStyle.layoutRes, parent, false)
        // ширина ячейки определяется размером спана
        view.layoutParams = when (cellStyle.layoutRule.type.ordinal) {
            0 -> RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )

            1 -> RecyclerView.LayoutParams(
                cellStyle.layoutRule.widthDp.px(parent.context),
                RecyclerView.LayoutParams.WRAP_CONTENT
            )

            2 -> RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )

            5 -> RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )

            else -> RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
        }
        // The load-more listener is installed once per holder at creation, not on each bind, since
        // it resolves the position itself when fired.
        val holder = cellStyle.holderFactory.invoke(view) as BaseResourceHolder
        setOnLoadMoreInlineListenerIfNeed(holder)
        Trace.endSection()
        return holder
    }

    @SuppressLint("UnclosedTrace")
    override fun onViewAttachedToWindow(holder: BaseResourceHolder) {
        Trace.beginSection(TraceSection.MAIN_SHOWCASE_ON_ATTACHED_VIEW_FOR_HOLDER.sectionName)
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
        Trace.endSection()
    }

    @SuppressLint("UnclosedTrace")
    override fun onViewDetachedFromWindow(holder: BaseResourceHolder) {
        Trace.beginSection(TraceSection.MAIN_SHOWCASE_ON_DETACHED_VIEW_FOR_HOLDER.sectionName)
        // The holder hears of the detach before the base call, and its inline scroll position is
        // saved afterwards so a later bind of the same item can restore it.
        holder.onDetach()
        super.onViewDetachedFromWindow(holder)
        feedInlineScrollController.saveScrollState(holder)

        Trace.endSection()
    }
}
