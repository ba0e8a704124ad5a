/*
 * Binds a clickable feed header row. It looks up the title view once and wires the header button's
 * clicks to the presenter, passing the on-screen rectangle of the start view. Titles pushed by the
 * presenter are shown, and image height is ignored.
 */
package ru.renritec.rutubecore.ui.adapter.feed.headerClickable

import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import header.HeaderClickableView
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

class HeaderClickableHolder(view: View) :
    BaseResourceHolder(view),
    HeaderClickableView {

    private val titleView = view.findViewById<TextView>(R.id.feedheader_item_title)

    init {
        view.findViewById<MaterialButton>(R.id.feedheader_item_button).setOnClickListener { onHeaderButtonClick() }
    }

    /**
     * When no presenter is attached, the safe call drops the click silently.
     */
    private fun onHeaderButtonClick() {
        presenter?.onClick(
            rectOfView(viewForStartRect())
        )
    }

    override fun setImageHeight(imageHeight: Int) {
    }

    override fun setTitle(str: String) {
        titleView.text = str
    }
}
