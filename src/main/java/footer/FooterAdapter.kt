/*
 * Joins an optional header adapter and a feed adapter into one list and adds at most one footer
 * row after them, which shows either a progress bar or a retry button. locate maps each list
 * position to header rows first, then feed rows, and any position past both is the footer. The
 * wrapped adapters' view types are renumbered as indexes into typeSources, and the footer has its
 * own type. Any change in a wrapped adapter refreshes the whole list.
 */
package footer

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.rutubecore.R

/**
 * A feed list's whole adapter (written from its callers): the optional header rows, the feed rows,
 * then at most one footer row, a loader while the next page loads or a retry button when loading
 * it failed. The retry button calls onRetry. bottomMargin is kept below the footer row.
 */
class FooterAdapter(
    private val feedController: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    private val onRetry: () -> Unit,
    private val headerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private enum class Footer { NONE, LOADING, ERROR }

    private var footer = Footer.NONE

    /** Space in pixels below the footer row. */
    var bottomMargin: Int = 0
        set(value) {
            field = value
            // When shown, the footer is the last row, so itemCount - 1 is its position; rebinding
            // it applies the new padding.
            if (footer != Footer.NONE) notifyItemChanged(itemCount - 1)
        }

    // The wrapped adapters' view types are numbered anew so header and feed types never clash.
    private val typeSources = ArrayList<Pair<RecyclerView.Adapter<RecyclerView.ViewHolder>, Int>>()

    /**
     * Positions inside a wrapped adapter differ from this list's positions, so changes are not
     * passed on as ranges; a full refresh avoids shifting them by the header count.
     */
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = notifyDataSetChanged()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = notifyDataSetChanged()
    }

    init {
        headerAdapter?.registerAdapterDataObserver(observer)
        feedController.registerAdapterDataObserver(observer)
    }

    fun setLoading(isLoading: Boolean) {
        // Turning loading off clears only a loading footer, so an error footer stays; for example,
        // ERROR followed by setLoading(false) keeps ERROR.
        setFooter(if (isLoading) Footer.LOADING else if (footer == Footer.LOADING) Footer.NONE else footer)
    }

    fun setError(isError: Boolean) {
        setFooter(if (isError) Footer.ERROR else if (footer == Footer.ERROR) Footer.NONE else footer)
    }

    /**
     * With 2 header rows and 10 feed rows the footer sits at 12: NONE to LOADING inserts row 12,
     * LOADING to ERROR changes row 12, and ERROR to NONE removes it.
     */
    private fun setFooter(value: Footer) {
        if (value == footer) return
        val hadFooter = footer != Footer.NONE
        footer = value
        val position = headerCount + feedController.itemCount
        when {
            !hadFooter && value != Footer.NONE -> notifyItemInserted(position)
            hadFooter && value == Footer.NONE -> notifyItemRemoved(position)
            else -> notifyItemChanged(position)
        }
    }

    private val headerCount: Int
        get() = headerAdapter?.itemCount ?: 0

    override fun getItemCount(): Int =
        headerCount + feedController.itemCount + if (footer != Footer.NONE) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // Each distinct adapter and type pair gets the next index in the order it is first seen,
        // so header type 0 and feed type 0 become two different types, such as 0 and 1. The list
        // only grows.
        val (adapter, local) = locate(position) ?: return FOOTER_TYPE
        val key = adapter to adapter.getItemViewType(local)
        val index = typeSources.indexOf(key)
        if (index >= 0) return index
        typeSources.add(key)
        return typeSources.size - 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == FOOTER_TYPE) {
            val container = FrameLayout(parent.context)
            container.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return FooterHolder(container)
        }
        // viewType is an index that getItemViewType has already handed out, which turns it back
        // into the wrapped adapter and its own type.
        val (adapter, type) = typeSources[viewType]
        return adapter.onCreateViewHolder(parent, type)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val located = locate(position)
        if (located == null) {
            (holder as FooterHolder).bind(footer)
            return
        }
        located.first.onBindViewHolder(holder, located.second)
    }

    /** The wrapped adapter and its own position for a list position; null for the footer row. */
    private fun locate(position: Int): Pair<RecyclerView.Adapter<RecyclerView.ViewHolder>, Int>? {
        val header = headerAdapter
        // Header positions pass through unchanged, and feed positions are shifted by the header
        // count; with 3 header rows, position 5 is feed row 2.
        if (header != null && position < header.itemCount) return header to position
        val feedPosition = position - headerCount
        if (feedPosition < feedController.itemCount) return feedController to feedPosition
        return null
    }

    private inner class FooterHolder(private val container: FrameLayout) : RecyclerView.ViewHolder(container) {

        fun bind(state: Footer) {
            // The same holder is rebound when the state switches between loader and button, so the
            // old child is removed first.
            container.removeAllViews()
            val child: View = if (state == Footer.ERROR) {
                Button(container.context).apply {
                    setText(R.string.try_again)
                    setOnClickListener { onRetry() }
                }
            } else {
                ProgressBar(container.context)
            }
            container.addView(
                child,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
            // The padding is set on every bind, which is why the bottomMargin setter rebinds the
            // footer.
            container.setPadding(0, 0, 0, bottomMargin)
        }
    }

    private companion object {
        /**
         * This value stays apart from the typeSources indexes, which start at 0 and go up one by
         * one.
         */
        const val FOOTER_TYPE = Int.MAX_VALUE
    }
}
