/*
 * Holds a fast-link cell's rounded image view, which setupViews finds by id; FastLinkCellPresenter
 * loads into it, and it stays null until then.
 */
package ru.renritec.rutubecore.ui.adapter.feed.fastlink

import android.view.View
import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.ui.view.RoundedCornersImageView
import fastlinkview.FastLinkView

class FastLinkCellHolder(itemView: View) :
    BaseResourceHolder(itemView),
    FastLinkView {

    var thumbnailView: RoundedCornersImageView? = null

    override fun setImageHeight(height: Int) {
    }

    override fun setupViews() {
        thumbnailView = itemView.findViewById(R.id.ccflImage)
    }

}
