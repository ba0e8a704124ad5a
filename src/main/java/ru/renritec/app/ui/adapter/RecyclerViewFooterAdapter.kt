/*
 * Wraps another RecyclerView adapter and adds one progress row after its items while isLoading is
 * true. It also asks for more data when the user scrolls near the end. Item counts, view types,
 * holder creation and binding all go to the wrapped adapter, except at the footer position, which
 * equals the wrapped adapter's item count. An observer passes on the wrapped adapter's change
 * notifications. A scroll listener added on attach and removed on detach calls loadMoreListener.
 */
package ru.renritec.app.ui.adapter

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.renritec.app.R
import ru.renritec.app.utils.AsyncRunner
import ru.renritec.rutubeapi.network.utils.Functions

class RecyclerViewFooterAdapter<Holder : RecyclerView.ViewHolder>(
    private val wrapperAdapter: RecyclerView.Adapter<Holder>,
    val loadMoreListener: (() -> Unit)?,
    var progressLayoutResource: Int = R.layout.row_progress,
    private val customTreshold: Int? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Updated from the layout manager on each scroll with a non-zero delta; readable from outside
     * but set only here.
     */
    var firstVisibleItem: Int = 0
        private set
    var isLoading: Boolean = false
        set(loading) {
            if (field == loading) {
                return
            }
            // The notify runs before field changes, so itemCount still leaves out the footer. With
            // 20 wrapped items the footer is inserted at 20, and on removal itemCount - 1 is also
            // 20.
            if (loading) {
                notifyItemInserted(itemCount)
            } else {
                notifyItemRemoved(itemCount - 1)
            }
            field = loading
        }
    private var previousTotal: Int = 0
    private var totalItemCount: Int = 0
    private var visibleItemCount: Int = 0
    private var mOnScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Repeats the wrapped adapter's notifications at the same positions, which stay valid because
     * the footer only ever sits after the wrapped items.
     */
    private val mDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            Functions.log("onItemRangeMoved ")
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(positionStart, itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            notifyItemRangeChanged(positionStart, itemCount, payload)
        }
    }

    private fun onBindFooterView(b: RecyclerView.ViewHolder) {
        val vh = b as ProgressViewHolder
        vh.progressBar.isIndeterminate = true
    }

    private fun onCreateFooterViewHolder(group: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(group.context).inflate(progressLayoutResource, group, false)
        return ProgressViewHolder(view)
    }

    override fun getItemCount(): Int {
        return wrapperAdapter.itemCount + if (isLoading) 1 else 0
    }

    /**
     * Only the position just past the wrapped items is the footer, and only while loading. The
     * wrapped adapter's view types must differ from ITEM_VIEW_TYPE_FOOTER, or its rows would be
     * created and bound as footers.
     */
    override fun getItemViewType(position: Int): Int {
        return if (!isLoading) {
            wrapperAdapter.getItemViewType(position)
        } else if (position == wrapperAdapter.itemCount) {
            ITEM_VIEW_TYPE_FOOTER
        } else {
            wrapperAdapter.getItemViewType(position)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        wrapperAdapter.registerAdapterDataObserver(mDataObserver)
        val finalTreshold = customTreshold ?: VISIBLE_THRESHOLD
        // The load trigger needs findFirstVisibleItemPosition, so with any other layout manager no
        // scroll listener is added and loadMoreListener is never called from here.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val manager = recyclerView.layoutManager as LinearLayoutManager

            mOnScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    // onScrolled can also arrive with both deltas zero when nothing scrolled; such
                    // calls are skipped.
                    if (dx == dy && dx == 0) {
                        return
                    }
                    totalItemCount = manager.itemCount
                    visibleItemCount = manager.childCount
                    firstVisibleItem = manager.findFirstVisibleItemPosition()

                    if (isLoading && totalItemCount > previousTotal) {
                        previousTotal = totalItemCount
                    }

                    // Fires when fewer than the threshold count of items remain past the first
                    // visible one. With 50 items, 10 visible, the first at 36 and threshold 5, 40
                    // < 41, so it loads. It keeps firing on each further scroll until isLoading
                    // becomes true.
                    if (!isLoading && totalItemCount - visibleItemCount < firstVisibleItem + finalTreshold) {
                        // Posting defers the listener until after the scroll callback, so anything
                        // it changes, such as isLoading, which notifies, happens outside
                        // RecyclerView's scroll pass.
                        Handler().post { loadMoreListener?.invoke() }
                    }

                }
            }
            mOnScrollListener?.let { recyclerView.addOnScrollListener(it) }
        }
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, i: Int) {
        if (getItemViewType(i) == ITEM_VIEW_TYPE_FOOTER) {
            onBindFooterView(genericHolder)
        } else {
            // Holder is erased at runtime, so this cast lets the shared holder type pass to the
            // wrapped adapter, which created the holders for every non-footer position.
            @Suppress("UNCHECKED_CAST")
            val wrapperHolder = wrapperAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            wrapperHolder.onBindViewHolder(genericHolder, i)
        }
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, i: Int, payloads: MutableList<Any>) {
        if (getItemViewType(i) == ITEM_VIEW_TYPE_FOOTER) {
            onBindFooterView(genericHolder)
        } else {
            @Suppress("UNCHECKED_CAST")
            val wrapperHolder = wrapperAdapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            wrapperHolder.onBindViewHolder(genericHolder, i, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return if (i == ITEM_VIEW_TYPE_FOOTER) {
            onCreateFooterViewHolder(parent)

        } else {
            wrapperAdapter.onCreateViewHolder(parent, i)
        }
    }

    /**
     * Undoes both registrations from onAttachedToRecyclerView, so a detached adapter no longer
     * passes on changes or gets scroll events.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        wrapperAdapter.unregisterAdapterDataObserver(mDataObserver)
        mOnScrollListener?.let { recyclerView.removeOnScrollListener(it) }
    }

    /**
     * The progress layout must have a ViewGroup root whose first child is a ProgressBar, or these
     * casts throw when the footer holder is created.
     */
    class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var progressBar: ProgressBar = (v as ViewGroup).getChildAt(0) as ProgressBar
    }


    companion object {
        /**
         * Used when customTreshold is null.
         */
        private const val VISIBLE_THRESHOLD = 5
        private val ITEM_VIEW_TYPE_FOOTER = AsyncRunner.generateId()
    }
}
