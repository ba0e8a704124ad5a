package ru.renritec.rutubecore.ui.adapter.feed.title

import android.view.View
import android.widget.TextView
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

/**
 * Title-only feed row that ignores clicks and image sizing.
 */
class TitleHolder(view: View) : BaseResourceHolder(view), TitleView {

    /**
     * Stays null until setupViews runs, so setTitle before that does nothing.
     */
    private var title: TextView? = null

    /**
     * Left empty so this row registers no click handling.
     */
    override fun setupClickListener(view: View) {}

    // The view is this package's TitleView (no `resource.ResourceView` exists in the tree).
    override fun setTitle(value: String) {
        title?.text = value
    }

    override fun setupViews() {
        title = itemView.findViewById(R.id.chTitle)
    }

    override fun setImageHeight(value: Int) {
        // Nothing
    }
}
