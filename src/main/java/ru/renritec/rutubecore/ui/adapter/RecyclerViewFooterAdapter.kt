/*
 * Wraps another RecyclerView adapter and appends one progress row after its items while isLoading
 * is set. Every other position, view type and bind goes straight to the wrapped adapter. While
 * this adapter is attached to a RecyclerView, the wrapped adapter's change notifications are
 * relayed through mDataObserver. With a LinearLayoutManager, scrolling near the end calls
 * loadMoreListener. The caller turns the footer on and off with setLoading, and isLoading also
 * holds back further load requests.
 */
package ru.renritec.rutubecore.ui.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.common.showcase.utils.NewId
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubecore.R

class RecyclerViewFooterAdapter<Holder>(
    private val wrapperAdapter: RecyclerView.Adapter<Holder>,
    private val loadMoreListener: (() -> Unit)?,
    @LayoutRes private var progressLayoutResource: Int = R.layout.row_progress,
    private val customTreshold: Int? = null,
    private val onItemShowed: ((position: Int?) -> Unit)? = null,
    private val attachDetachListener: ((attached: Boolean) -> Unit)? = null,
) : androidx.recyclerview.widget.RecyclerView.Adapter<RecyclerView.ViewHolder>()
    where Holder : RecyclerView.ViewHolder {
    companion object {
        private val ITEM_VIEW_TYPE_FOOTER = NewId()
    }

    /**
     * Whether the footer row exists. getItemCount, getItemViewType and checkPagination all read
     * it, and only setLoading changes it.
     */
    private var isLoading = false

    // Forwards changes of the wrapped adapter to this adapter.
    private val mDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            notifyItemRangeChanged(positionStart, itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            notifyItemRangeChanged(positionStart, itemCount, payload)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart, itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // Before the removal is passed on, the item at positionStart is marked changed on the
            // wrapped adapter, which this observer relays back here as a change.
            wrapperAdapter.notifyItemChanged(positionStart)
            notifyItemRangeRemoved(positionStart, itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            Functions.log("onItemRangeMoved ")
        }
    }

    /**
     * Notifies first and flips isLoading last, so itemCount still has its old value. With 10
     * wrapped items, turning on inserts at position 10, and turning off rebinds item 9 with
     * payload Unit and removes the footer at 10. A repeated value does nothing.
     */
    fun setLoading(loading: Boolean) {
        if (this.isLoading == loading) {
            return
        }

        if (loading) {
            notifyItemInserted(itemCount)
        } else {
            notifyItemChanged(itemCount - 2, Unit)
            notifyItemRemoved(itemCount - 1)
        }

        this.isLoading = loading
    }

    override fun getItemViewType(position: Int): Int {
        return if (!isLoading) {
            wrapperAdapter.getItemViewType(position)
        } else {
            // The footer is the single position just past the wrapped items.
            if (position == wrapperAdapter.itemCount) {
                ITEM_VIEW_TYPE_FOOTER
            } else {
                wrapperAdapter.getItemViewType(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return wrapperAdapter.itemCount + (if (isLoading) 1 else 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            onCreateFooterViewHolder(parent)
        } else {
            return wrapperAdapter.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, position: Int) {
        return if (getItemViewType(position) == ITEM_VIEW_TYPE_FOOTER) {
            onBindFooterView(genericHolder)
        } else {
            // Every non-footer holder was made by the wrapped adapter's onCreateViewHolder, which
            // is what this cast relies on.
            wrapperAdapter.onBindViewHolder(genericHolder as Holder, position)
        }
    }

    override fun onBindViewHolder(
        genericHolder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        return if (getItemViewType(position) == ITEM_VIEW_TYPE_FOOTER) {
            // The footer ignores payloads and is bound the same way as without them.
            onBindFooterView(genericHolder)
        } else {
            wrapperAdapter.onBindViewHolder(genericHolder as Holder, position, payloads)
        }
    }

    fun onCreateFooterViewHolder(viewGroup: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup?.context)
            .inflate(progressLayoutResource, viewGroup, false)

        return ProgressViewHolder(view!!)
    }

    fun onBindFooterView(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as ProgressViewHolder).progressBar.isIndeterminate = true
    }

    private var paginationScrollListener: RecyclerView.OnScrollListener? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        wrapperAdapter.registerAdapterDataObserver(mDataObserver)

        rv = recyclerView
        // Without a LinearLayoutManager the method stops here. The observer stays registered, but
        // no pagination is set up and attachDetachListener is not called with true.
        val linearLayoutManager =
            recyclerView.layoutManager as? LinearLayoutManager ?: return
        val threshold = customTreshold ?: 5

        paginationScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(view: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                checkPagination(linearLayoutManager, threshold = threshold)
            }
        }

        recyclerView.addOnScrollListener(paginationScrollListener as RecyclerView.OnScrollListener)
        // One check after the first layout, so a list too short to scroll still asks for more.
        recyclerView.post { checkPagination(linearLayoutManager, threshold = threshold) }
        attachDetachListener?.invoke(true)
    }

    private fun checkPagination(layoutManager: LinearLayoutManager, threshold: Int) {
        val itemCount = layoutManager.itemCount
        val lastItem = layoutManager.findLastVisibleItemPosition()

        // itemCount here includes the footer. With 20 items and threshold 5, showing position 15
        // gives 20 <= 20 and asks for more. Each qualifying scroll event posts another request
        // until setLoading(true) flips isLoading.
        if ((isLoading == false) && itemCount > 0 && itemCount <= lastItem + threshold) {
            // The listener runs on the main thread after the current scroll or layout pass rather
            // than inside it.
            Handler(Looper.getMainLooper()).post {
                loadMoreListener?.invoke()
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        rv = null
        wrapperAdapter.unregisterAdapterDataObserver(mDataObserver)

        paginationScrollListener?.let { recyclerView.removeOnScrollListener(it) }
        attachDetachListener?.invoke(false)
    }


    private var rv: RecyclerView? = null

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val itemView = holder.itemView

        // Reports each attached row's adapter position, the footer included, or null while rv
        // holds no RecyclerView.
        this.onItemShowed?.invoke(rv?.getChildAdapterPosition(itemView))
    }

    internal class ProgressViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * progressLayoutResource must contain a ProgressBar with this id, or building the footer
         * holder fails.
         */
        var progressBar: ProgressBar = view.findViewById(R.id.rowProgressBar)
    }
}
