/*
 * Binds a feed cell whose only wired view is the add button: setupViews looks it up in itemView
 * and gives it a ChannelHeaderClickListener built with this holder and code 12. Requests to set
 * the image height are ignored.
 */
package ru.renritec.rutubecore.ui.adapter.feed.noFavouriteCategories

import android.view.View

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.ui.adapter.feed.channelHeader.ChannelHeaderClickListener

class NoFavouriteCategoriesCellHolder(
    view: View
) : BaseResourceHolder(view) {
    var addButton: View? = null

    override fun setupViews() {
        // addButton stays null when the layout has no addBtn, and then no listener is attached.
        addButton = itemView.findViewById<View?>(R.id.addBtn)?.apply {
            setOnClickListener(
                ChannelHeaderClickListener(this@NoFavouriteCategoriesCellHolder, 12)
            )
        }
    }

    override fun setImageHeight(height: Int) {}

    companion object {
        const val VIEW_ADD = 0
    }
}
