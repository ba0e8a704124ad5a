/*
 * Shows a text description in a feed item: the description view is looked up once, and later text
 * updates are dropped if it was not found.
 */
package ru.renritec.app.ui.adapter.feed.description

import android.view.View
import android.widget.TextView
import ru.renritec.app.ui.fragment.description.DescriptionView
import ru.renritec.app.R
import ru.renritec.common.showcase.ui.common.feed.BaseResourceHolder

class DescriptionHolder(view: View) : BaseResourceHolder(view), DescriptionView {

    private var description: TextView? = null

    init {
        setupViews()
    }

    /**
     * Does nothing while the description view is null.
     */
    override fun setDescription(text: String) {
        description?.text = text
    }

    override fun setupViews() {
        if (description == null) {
            description = itemView.findViewById(R.id.chDescription)
        }
    }

    override fun setImageHeight(height: Int) {}
}
