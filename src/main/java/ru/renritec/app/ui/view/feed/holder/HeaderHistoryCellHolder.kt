/*
 * Fills a history header cell with the source title and wires its clear-history button. A button
 * click forwards to the item view's own click listener, because callOnClick is called on itemView,
 * the receiver of with.
 */
package ru.renritec.app.ui.view.feed.holder

import android.view.View
import android.widget.TextView
import feeditems.HeaderFeedItem
import headercell.HeaderHistoryBinder
import ru.renritec.app.R
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder

public class HeaderHistoryCellHolder(view: View) : BaseResourceHolder(view),
    HeaderHistoryBinder {

    override fun setItem(feedItem: HeaderFeedItem) {
        with(itemView) {
            findViewById<TextView>(R.id.chhTitle).text = feedItem.feedSource?.title()

            val clearHistoryButton = findViewById<View>(R.id.chhClearHistoryBtn)
            clearHistoryButton.setOnClickListener { callOnClick() }
            // Focusability is turned on in a later message-loop turn rather than during binding,
            // and ifHasParent swallows any exception from that deferred step.
            clearHistoryButton.postSafe { clearHistoryButton.ifHasParent { isFocusable = true } }
        }
    }

    private fun View.postSafe(runnable: Runnable) {
        this.postDelayed(runnable, 0)
    }

    private fun View.ifHasParent(block: View.() -> Unit) {
        @Suppress("SwallowedException")
        try {
            block()
        } catch (e: Exception) {
            // Errors of the delayed call are deliberately ignored.
        }
    }
}
