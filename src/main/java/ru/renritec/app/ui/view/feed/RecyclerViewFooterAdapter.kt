/*
 * Wraps another RecyclerView adapter and adds at most one footer row after its items: a full or
 * inline progress loader, a scroll-up button, or an info text with a link and a scroll-up button.
 * The footer sits at position wrapperAdapter.itemCount, and every position below that is handed to
 * the wrapped adapter, as is every view type other than the four footer types. A single footerType
 * field picks the footer, so setting any footer property replaces the previous footer and changes
 * the reported item count. Once attached, a data observer forwards changes from the wrapped
 * adapter, and addScrollListener makes scrolling near or at the end call loadMoreListener.
 */
package ru.renritec.app.ui.view.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.R
import ru.renritec.app.ui.collapsibleNavMenu.model.AdditionalInfoShowCase
import ru.renritec.app.utils.ViewTypeIds
import ru.renritec.uikit.tv.views.TvButton

class RecyclerViewFooterAdapter<Holder : RecyclerView.ViewHolder>(
    private val wrapperAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    private val loadMoreListener: (() -> Unit)?,
    private val scrollUpListener: (() -> Unit)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only one footer exists at a time; NONE means getItemCount equals the wrapped count, and any
     * other value adds one row.
     */
    private var footerType: FooterType = FooterType.NONE
    private var previousTotal: Int = 0
    private var mOnScrollListener: RecyclerView.OnScrollListener? = null
    private var totalItemCount = 0
    private var visibleItemCount = 0
    /**
     * Updated on each scroll from the layout manager; it can be read outside but is written only
     * here.
     */
    var firstVisibleItem = 0
        private set

    /**
     * When true, a loader footer after a non-empty list uses the inline layout instead of the full
     * one.
     */
    var isInline = false
    var additionalInfo: AdditionalInfoShowCase? = null
        set(value) {
            // A non-null value shows the info footer; null removes any footer, including a loader
            // or a scroll-up button.
            field = value
            setFooterType(if (value != null) {
                FooterType.INFO_WITH_SCROLL_UP
            } else {
                FooterType.NONE
            })
        }

    var isLoading: Boolean
        get() = footerType == FooterType.LOADER
        set(loading) {
            // Setting false clears whatever footer is shown, not just the loader.
            setFooterType(if (loading) FooterType.LOADER else FooterType.NONE)
        }

    var isScrollUpButtonVisible: Boolean
        get() = footerType == FooterType.SCROLL_UP
        set(visible) {
            setFooterType(if (visible) FooterType.SCROLL_UP else FooterType.NONE)
        }

    /**
     * The footer sits at index wrapperAdapter.itemCount, one past the wrapped items. The checks
     * run loader, then scroll-up, then info, so with additionalInfo set and isLoading true the
     * loader wins. Example: with 10 wrapped items and isLoading true, position 10 gets a loader
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        val isLastPosition = position == wrapperAdapter.itemCount
        if (isLastPosition && isLoading) {
            // With an empty wrapped list the full-size loader is used even when isInline is true.
            return if (isInline && wrapperAdapter.itemCount != 0) {
                ITEM_VIEW_TYPE_LOADER_INLINE
            } else {
                ITEM_VIEW_TYPE_LOADER
            }
        }

        if (isLastPosition && isScrollUpButtonVisible) {
            return ITEM_VIEW_TYPE_SCROLL_UP
        }

        if (isLastPosition && additionalInfo != null) {
            return ITEM_VIEW_TYPE_INFO_WITH_SCROLL_UP
        }

        return wrapperAdapter.getItemViewType(position)
    }

    override fun getItemCount() = when (footerType) {
        FooterType.NONE -> wrapperAdapter.itemCount
        else -> wrapperAdapter.itemCount + 1
    }

    /**
     * Footer holders are bound here and never reach the wrapped adapter; only the scroll-up and
     * info footers need data, and their buttons call scrollUpListener.
     */
    override fun onBindViewHolder(genericHolder: RecyclerView.ViewHolder, listPosition: Int) {
        if (genericHolder is ScrollUpButtonViewHolder) {
            genericHolder.scrollUpButton.setOnClickListener { scrollUpListener?.invoke() }
            return
        }

        if (genericHolder is InlineProgressViewHolder) {
            return
        }

        if (genericHolder is ProgressViewHolder) {
            return
        }

        if (genericHolder is AdditionalInfoWithScrollUpButtonViewHolder) {
            val view = genericHolder.additionalInfoTv
            view.text = additionalInfo?.info

            // Fills the link template with the link name and URL; each falls back to an empty
            // string when the info or its link is null.
            val text =
                genericHolder.itemView.context.getString(
                    R.string.additional_info_link_template,
                    additionalInfo?.link?.name.orEmpty(),
                    additionalInfo?.link?.url.orEmpty()
                )

            genericHolder.additionalInfoLinkTv.text = text

            genericHolder.scrollUpBtn.setOnClickListener { scrollUpListener?.invoke() }
            return
        }

        wrapperAdapter.onBindViewHolder(genericHolder, listPosition)
    }

    /**
     * Inflates layouts for the four footer view types and leaves every other type to the wrapped
     * adapter, so the wrapped adapter's view types must differ from these ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_VIEW_TYPE_LOADER) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.row_progress, parent, false)
            return ProgressViewHolder(view)
        } else if (viewType == ITEM_VIEW_TYPE_LOADER_INLINE) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.row_progress_inline, parent, false)
            return InlineProgressViewHolder(view)
        }
        if (viewType == ITEM_VIEW_TYPE_SCROLL_UP) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.scroll_up_button, parent, false)
            return ScrollUpButtonViewHolder(view)
        }

        if (viewType == ITEM_VIEW_TYPE_INFO_WITH_SCROLL_UP) {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.additional_info_with_scroll_up, parent, false)
            return AdditionalInfoWithScrollUpButtonViewHolder(view)
        }

        return wrapperAdapter.onCreateViewHolder(parent, viewType)
    }

    /**
     * Registering here forwards each wrapped change with its positions unchanged, which holds
     * because the footer always comes after all wrapped items.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        wrapperAdapter.registerAdapterDataObserver(mDataObserver)
    }

    /**
     * Also removes the listener added by addScrollListener, if one was added.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        wrapperAdapter.unregisterAdapterDataObserver(mDataObserver)

        mOnScrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }

        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Only a LinearLayoutManager is supported; with any other layout manager no listener is added.
     * The listener is stored so that detaching the adapter can remove it.
     */
    fun addScrollListener(recyclerView: RecyclerView) {
        val lm = recyclerView.layoutManager
        if (lm !is LinearLayoutManager) {
            return
        }
        val layoutManager = lm

        val onScrollListenerNew: RecyclerView.OnScrollListener =
            object : RecyclerView.OnScrollListener() {

                // On every scroll-state change, if the list cannot move any further toward its end
                // in the layout's orientation, a load is requested unless a loader is already
                // showing.
                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    val canScrollVertically =
                        (layoutManager.orientation == RecyclerView.VERTICAL) && rv.canScrollVertically(
                            1
                        )
                    val canScrollHorizontally =
                        (layoutManager.orientation == RecyclerView.HORIZONTAL) && rv.canScrollHorizontally(
                            1
                        )
                    if (!canScrollVertically && !canScrollHorizontally && !isLoading) {
                        // Posting with zero delay runs loadMoreListener after the current scroll
                        // callback returns rather than inside it.
                        rv.postDelayed(
                            object : Runnable {
                                override fun run() {
                                    try {
                                        loadMoreListener?.invoke()
                                    } catch (e: Exception) {
                                    }
                                }
                            },
                            0
                        )
                    }
                }

                // The counts come from the layout manager, so they include the footer row.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    totalItemCount = layoutManager.itemCount
                    visibleItemCount = layoutManager.childCount
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                    if (isLoading) {
                        if (totalItemCount > previousTotal) {
                            previousTotal = totalItemCount
                        }
                    }

                    // Requests more when the rows after the visible window number at most
                    // VISIBLE_THRESHOLD. Example: 20 items, 5 visible and first visible 12 give 15
                    // <= 15, so it loads; first visible 11 gives 15 <= 14, so it does not.
                    // Repeated scroll events keep posting requests until isLoading becomes true.
                    if (!isLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + VISIBLE_THRESHOLD)) {
                        recyclerView.postDelayed(
                            object : Runnable {
                                override fun run() {
                                    try {
                                        loadMoreListener?.invoke()
                                    } catch (e: Exception) {
                                    }
                                }
                            },
                            0
                        )
                    }
                }
            }
        mOnScrollListener = onScrollListenerNew

        recyclerView.addOnScrollListener(onScrollListenerNew)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The wrapped adapter did not create the footer holders, so attach callbacks for them are
        // not forwarded.
        if (holder is ProgressViewHolder || holder is InlineProgressViewHolder || holder is ScrollUpButtonViewHolder || holder is AdditionalInfoWithScrollUpButtonViewHolder) {
            return
        }
        wrapperAdapter.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder is ProgressViewHolder || holder is InlineProgressViewHolder || holder is ScrollUpButtonViewHolder || holder is AdditionalInfoWithScrollUpButtonViewHolder) {
            return
        }
        wrapperAdapter.onViewDetachedFromWindow(holder)
    }

    /**
     * Repeats each notification from the wrapped adapter on this adapter with the same positions.
     */
    private val mDataObserver: RecyclerView.AdapterDataObserver =
        object : RecyclerView.AdapterDataObserver() {

            override fun onChanged() {
                notifyDataSetChanged()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                notifyItemRangeInserted(positionStart, itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                notifyItemRangeRemoved(positionStart, itemCount)
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                notifyItemRangeChanged(positionStart, itemCount)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                //skip
            }
        }

    /**
     * The notifications use itemCount computed with the old footerType, before the field is
     * updated. Example with 10 wrapped items: NONE to LOADER notifies an insertion at 10, and
     * LOADER to NONE sees itemCount 11 and notifies a removal at 10. Setting the current type
     * again sends nothing.
     */
    private fun setFooterType(footerType: FooterType) {
        if (footerType != this.footerType) {
            if (footerType == FooterType.NONE) {
                notifyItemRemoved(itemCount - 1)
            }

            if (footerType == FooterType.LOADER || footerType == FooterType.SCROLL_UP || footerType == FooterType.INFO_WITH_SCROLL_UP) {
                notifyItemInserted(itemCount)
            }
        }

        this.footerType = footerType
    }

    class ProgressViewHolder(v: View) : RecyclerView.ViewHolder(v)
    class InlineProgressViewHolder(v: View) : RecyclerView.ViewHolder(v)
    class ScrollUpButtonViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val scrollUpButton: TvButton = v.findViewById(R.id.scrollUpBtn)
    }

    class AdditionalInfoWithScrollUpButtonViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val additionalInfoTv: TextView = v.findViewById(R.id.additionalInfoTv)
        val additionalInfoLinkTv: TextView = v.findViewById(R.id.additionalInfoLink)
        val scrollUpBtn: TvButton = v.findViewById(R.id.scrollUpBtn)
    }

    companion object {
        /**
         * onScrolled requests more once the number of rows beyond the visible window is at or
         * below this.
         */
        private const val VISIBLE_THRESHOLD = 3
        /**
         * Each id is taken once from the shared ViewTypeIds counter when the companion
         * initialises, which gives four distinct values.
         */
        private val ITEM_VIEW_TYPE_LOADER = ViewTypeIds.nextId.incrementAndGet()
        private val ITEM_VIEW_TYPE_LOADER_INLINE = ViewTypeIds.nextId.incrementAndGet()
        private val ITEM_VIEW_TYPE_SCROLL_UP = ViewTypeIds.nextId.incrementAndGet()
        private val ITEM_VIEW_TYPE_INFO_WITH_SCROLL_UP = ViewTypeIds.nextId.incrementAndGet()
    }
}
