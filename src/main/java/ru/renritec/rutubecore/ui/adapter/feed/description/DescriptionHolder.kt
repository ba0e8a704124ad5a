/*
 * Holder for a description feed cell. It writes the presenter's text into its TextView.
 */
package ru.renritec.rutubecore.ui.adapter.feed.description

import android.view.View
import android.widget.TextView
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

class DescriptionHolder(
        view: View
) : BaseResourceHolder(view), DescriptionView {
    private val description: TextView = view.findViewById(R.id.chDescription)
    override fun setDescription(text: String) {
        description.text = text
    }

    /**
     * Left empty, so a height passed through the base class has no effect here.
     */
    override fun setImageHeight(height: Int) {
    }

}
