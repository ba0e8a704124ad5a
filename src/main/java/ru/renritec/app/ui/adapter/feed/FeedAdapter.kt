/*
 * Builds and binds feed cells whose layout and holder class come from CellStyle, and drives each
 * holder's attach and detach lifecycle. The view type is a CellStyle ordinal, so
 * onCreateViewHolder can index CellStyle.values() with it and build the holder by reflection.
 * attachedHolders records the holders that have had onAttach but not onDetach. This makes attach
 * and detach idempotent across binding, window attach and detach, and recycling.
 * onAllHoldersDetached detaches and destroys every holder still recorded.
 */
package ru.renritec.app.ui.adapter.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.view.ContextThemeWrapper

import kotlin.reflect.full.primaryConstructor

import ru.renritec.app.R
import ru.renritec.app.model.feeditems.FeedItem
import ru.renritec.app.network.style.CellStyle
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.adapter.BaseSupplementingAdapter
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.adapter.feed.live.LiveVideoCellHolder
import ru.renritec.app.ui.fragment.feed.IPresenterListProvider

open class FeedAdapter(private val presenterProvider: IPresenterListProvider)
    : BaseSupplementingAdapter<FeedItem, BaseResourceHolder>() {

    private val attachedHolders = ArrayList<BaseResourceHolder>()

    /**
     * When the provider reports black, the cell is inflated through ContextThemeWrapper with
     * R.style.ListTheme, so the whole cell takes that theme. A null context passes through
     * unchanged.
     */
    private fun getContext(ctx: Context?): Context? = if (ctx != null && presenterProvider.isBlack())
        ContextThemeWrapper(ctx, R.style.ListTheme) else ctx

    private fun attachHolder(holder: BaseResourceHolder) {
        if (!attachedHolders.contains(holder)) {
            holder.onAttach()
            attachedHolders.add(holder)
        }
    }

    private fun detachHolder(holder: BaseResourceHolder) {
        if (attachedHolders.contains(holder)) {
            holder.onDetach()
            attachedHolders.remove(holder)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseResourceHolder {
        // viewType comes from getItemViewType as a CellStyle ordinal, so this index stays in range
        // while both use the same enum.
        val cellStyleClass = CellStyle.values()[viewType]
        val layoutResource = cellStyleClass.layoutResource
        val inflater = LayoutInflater.from(getContext(parent.context))
        val view = inflater.inflate(layoutResource, parent, false)
        // Each viewHolderClass needs a primary constructor that takes just the inflated View;
        // otherwise !! or call throws here.
        val holderConst = cellStyleClass.viewHolderClass.primaryConstructor!!
        return holderConst.call(view)
    }

    override fun onBindViewHolder(holder: BaseResourceHolder, position: Int) {

        // A reused holder is detached before its presenter is replaced, so onDetach runs with the
        // old presenter.
        detachHolder(holder)
        holder.presenter = presenterProvider.providePresenter(position)

        if (holder is LiveVideoCellHolder) {
            holder.onBind()
        }

        val context: Context? = holder.itemView?.context

        // rootPresenter is set only when the holder sits inside a RootActivity whose presenter is the
        // app RootPresenter; the core RootPresenter the activity holds now leaves it null.
        if (context is RootActivity && holder.presenter != null) {
            holder.presenter?.rootPresenter = (context as RootActivity).presenter as? ru.renritec.app.ui.activity.tabs.RootPresenter
        }

        // Attaching last means onAttach already sees the new presenter and rootPresenter.
        attachHolder(holder)
    }

    override fun onViewRecycled(holder: BaseResourceHolder) {
        detachHolder(holder)
        // Recycling also destroys the holder; onBindViewHolder gives it a presenter and attaches
        // it again before reuse.
        holder.onDestroy()
    }

    override fun onViewDetachedFromWindow(holder: BaseResourceHolder) {
        detachHolder(holder)
    }

    override fun onViewAttachedToWindow(holder: BaseResourceHolder) {
        attachHolder(holder)
    }

    override fun getItemViewType(position: Int): Int {
        val feedItem = getItemAt(position)!!
        // Maps the item's style onto CellStyle by name. A name missing from CellStyle makes
        // valueOf throw, and a null item fails at !!.
        return CellStyle.valueOf(feedItem.cellStyle.name).ordinal
    }

    fun onAllHoldersDetached() {
        // Iterates over a copy because detachHolder removes entries from attachedHolders during
        // the loop.
        ArrayList(attachedHolders).forEach {
            detachHolder(it)
            it.onDestroy()
        }
    }
}
