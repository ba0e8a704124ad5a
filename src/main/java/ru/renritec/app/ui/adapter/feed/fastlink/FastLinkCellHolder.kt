/*
 * Feed cell holder showing one picture: Glide loads the presenter's URL into the rounded image
 * view, and requested image heights are ignored, leaving the layout's size.
 */
package ru.renritec.app.ui.adapter.feed.fastlink

import android.view.View
import com.bumptech.glide.Glide
import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.ui.view.RoundedCornersImageView

class FastLinkCellHolder(view: View) : BaseResourceHolder(view), FastLinkCellView {
    private val image: RoundedCornersImageView = view.findViewById(R.id.ccflImage)

    override fun setImageUrl(url: String?) {
        Glide.with(itemView.context).load(url).into(image)
    }

    override fun setImageHeight(height: Int) {
    }
}
