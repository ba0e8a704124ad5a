/*
 * Horizontal list of fast-filter tabs that keeps key focus on the selected tab. setData pushes the
 * item's tab list and selected id into the TabsAdapter. A global focus listener, registered only
 * while attached, routes every focus change into handleFocusChange. scrollToTab moves focus to an
 * adapter position, scrolling and retrying until that position's view exists. Focus landing on a
 * tab is passed to the deeplink handler, and entering the list from outside logs a show event to
 * the parent feed grid.
 */
package ru.renritec.app.ui.view

import analyticsaction.AnalyticsAction
import analyticselement.AnalyticsElement
import analyticshost.AnalyticsHost
import unnamed.AnalyticsParam
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.FocusFixedLinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fastfilters.FastFiltersItem
import ru.renritec.app.ui.view.feed.FeedGridView
import ru.renritec.rutubecore.manager.deeplink.DeeplinkHandler
import ru.renritec.uikit.utils.dpToPx

class TabsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {
    companion object {
        const val DEFAULT_FLAG = 0

        private fun TabsView.handleFocusChange(
            oldFocus: View?,
            newFocus: View?
        ) {
            if (newFocus != null && newFocus.parent == this) {
                // Если фокус пришёл извне списка на вкладку, отличную от текущей,
                // то переводим его на текущую
                if (oldFocus != null && findContainingItemView(oldFocus) == null) {
                    currentTabIndexOf(this)?.let {
                        // A position of -1 means the focused child has no adapter position;
                        // returning here skips the deeplink and analytics steps for the wrong tab.
                        if (getChildPosition(newFocus) != it && getChildPosition(newFocus) != -1) {
                            scrollToTab(it)
                            return
                        }
                    }
                }

                // isFromBack is true only when focus moved directly from one tab of this list to
                // another.
                val isFromBack = oldFocus != null && oldFocus.parent == this
                deeplinkHandler.handleFastFilter(
                    this,
                    newFocus,
                    0,
                    isFromBack
                )
                // Analytics fire only when focus arrives from outside the list, so moving between
                // tabs logs nothing.
                if (oldFocus?.parent != this) {
                    (parent as? AnalyticsHost)?.let {
                        val from = AnalyticsElement.FAST_FILTER
                        val action = AnalyticsParam.ACTION
                        val status = AnalyticsAction.SHOW
                        val params = mapOf(action to status)
                        (it as FeedGridView).handleLog?.invoke(from, params)
                    }
                }
            }
        }

        private fun currentTabIndexOf(view: TabsView): Int? = (view.adapter as? TabsAdapter)?.let {
            // Example: tab ids [a, b, c] with currentTabId b give 1; an unknown id or an adapter
            // that is not a TabsAdapter gives null.
            val index = it.items.indexOfFirst { item -> item.id() == it.currentTabId }
            if (index == -1) return@let null
            index
        }
    }

    private val deeplinkHandler = DeeplinkHandler(18)
    private val layoutManager: FocusFixedLinearLayoutManager
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        handleFocusChange(oldFocus, newFocus)
    }

    fun setData(item: FastFiltersItem) {
        // Only the presence of paddingBottom is checked; the bottom padding is then set to a fixed
        // 16 dp.
        if (item.paddingBottom() != null) {
            setPadding(
                paddingLeft, paddingTop, paddingRight,
                16.dpToPx.toInt()
            )
        }
        (adapter as? TabsAdapter)?.let {
            // The adapter is refreshed only when the incoming tab list differs by equality, so
            // binding the same list again keeps the current tab choice.
            if (it.items != item.items()) {
                it.item = item
                it.items = item.items()
                // Falls back to the first tab's id, or to null when the list is empty.
                it.currentTabId = item.selectedTabId() ?: item.items().firstOrNull()?.id()
                it.notifyDataSetChanged()
            }
        }
    }

    fun scrollToTab(index: Int) {
        val view = findViewHolderForAdapterPosition(index)
        if (view?.itemView != null) {
            view.itemView.requestFocus()
        } else {
            // Example: in a 1080 px wide list the target is placed 540 px from the start, and the
            // lookup is retried on the next message-loop pass until its view holder is laid out.
            val centerX = width / 2
            layoutManager.scrollToPositionWithOffset(index, centerX)
            postDelayed(Runnable {
                scrollToTab(index)
            }, 0L)
        }
    }

    init {
        layoutManager = FocusFixedLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setLayoutManager(layoutManager)
        adapter = TabsAdapter(this, context)
        addItemDecoration(SpacingItemDecoration(4.dpToPx.toInt()))
        setHasFixedSize(true)
        overScrollMode = OVER_SCROLL_NEVER
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalFocusChangeListener(focusListener)
        super.onDetachedFromWindow()
    }
}
