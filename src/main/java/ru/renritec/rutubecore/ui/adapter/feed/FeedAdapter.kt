package ru.renritec.rutubecore.ui.adapter.feed

// Written from its callers (FeedUpdatableAdapter, CoreFeedFragment): the phone feed's list adapter. Each item's
// mobile cell style makes its holder; the feed's presenter provider gives each position's cell presenter.

import android.view.ViewGroup
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import androidx.recyclerview.widget.DiffUtil
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.network.style.CellStyle
import ru.renritec.rutubecore.ui.adapter.BaseSupplementingAdapter
import ru.renritec.rutubecore.ui.adapter.diffutilcallbacks.DiffUtilCallbackProvider
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.ui.fragment.feed.IPresenterListProvider

open class FeedAdapter(private val presenterProvider: IPresenterListProvider) :
    BaseSupplementingAdapter<FeedItem, BaseResourceHolder>() {

    /** The styles met so far; a view type is a style's index here. */
    private val styles = ArrayList<CellStyle>()
    private val attachedHolders = ArrayList<BaseResourceHolder>()

    override fun getItemViewType(position: Int): Int {
        // An item without a mobile cell style gets the empty style (no layout, no presenter).
        val style = getItemAt(position)?.cellStyle as? CellStyle ?: CellStyle.UNDEFINED
        return styles.indexOf(style).takeIf { it >= 0 } ?: styles.size.also { styles += style }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseResourceHolder {
        val style = styles[viewType]
        // The empty style has no layout: its holder is an empty view.
        if (style.layoutResource == 0) return style.viewHolderClass(android.view.View(parent.context))
        return FeedViewHoldersFactory.create(parent, viewType, style)
    }

    override fun onBindViewHolder(holder: BaseResourceHolder, position: Int) {
        // A rebound holder is detached first, so it attaches again with its new presenter.
        detachHolder(holder)
        holder.presenter = presenterProvider.providePresenter(position)
        // As the app's feed adapter: a holder inside the root activity gets its presenter (the cell's menu opens through it).
        (holder.itemView.context as? CoreRootActivity)?.let { holder.presenter?.rootPresenter = it.presenter }
        holder.onBindViewHolder()
        attachHolder(holder)
    }

    override fun onBindViewHolder(holder: BaseResourceHolder, position: Int, payloads: MutableList<Any>) {
        onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: BaseResourceHolder) {
        detachHolder(holder)
        holder.onDestroy()
    }

    override fun onViewAttachedToWindow(holder: BaseResourceHolder) = attachHolder(holder)

    override fun onViewDetachedFromWindow(holder: BaseResourceHolder) = detachHolder(holder)

    /** Replaces the items, telling the list only what the provider's callback finds changed. */
    fun updateData(diffUtilCallbackProvider: DiffUtilCallbackProvider, newData: List<FeedItem>) {
        val result = DiffUtil.calculateDiff(diffUtilCallbackProvider.get(ArrayList(mItems), newData))
        mItems.clear()
        mItems.addAll(newData)
        result.dispatchUpdatesTo(this)
    }

    private fun attachHolder(holder: BaseResourceHolder) {
        if (!attachedHolders.contains(holder)) {
            holder.onAttach()
            attachedHolders.add(holder)
        }
    }

    private fun detachHolder(holder: BaseResourceHolder) {
        if (attachedHolders.remove(holder)) holder.onDetach()
    }
}
