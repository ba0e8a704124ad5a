/*
 * Binds a feed header with a title and a "more" button. Clicks on either one call the presenter's
 * onClick with a null rect. TitleMorePresenter fills in the text and decides whether the button is
 * visible.
 */
package ru.renritec.rutubecore.ui.adapter.feed.titilemore

import android.view.View
import android.widget.Button
import android.widget.TextView

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

import ru.renritec.rutubecore.ui.adapter.feed.titilemore.TitleMoreView

internal class TitleMoreHolder(view: View) :
    BaseResourceHolder(view),
    TitleMoreView {

    var titleView: TextView? = null
    var moreButton: Button? = null

    override fun setupViews() {
        // The lookups are nullable, so a missing id leaves the field null and the presenter's
        // writes to it are skipped.
        titleView = itemView.findViewById<TextView?>(R.id.chmTitle)?.apply {
            setOnClickListener(clickListener)
        }
        moreButton = itemView.findViewById<Button?>(R.id.chmMore)?.apply {
            setOnClickListener(clickListener)
        }
    }

    override fun setImageHeight(height: Int) = Unit

    override fun setupClickListener(view: View) = Unit

    /**
     * Passes null because the click carries no source bounds.
     */
    private val clickListener: (View) -> Unit = {
        presenter.onClick(null)
    }

    private companion object {
        const val DEFAULT_INDEX = 0
    }
}
