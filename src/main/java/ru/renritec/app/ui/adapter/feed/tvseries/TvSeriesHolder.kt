/*
 * Feed cell for a tv-series item that implements TvSeriesView, so its presenter pushes a title and
 * picture URL into it; the title and image views are looked up once when the holder is built.
 */
package ru.renritec.app.ui.adapter.feed.tvseries

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.rtpicasso.RtPicasso

class TvSeriesHolder(view: View) : BaseResourceHolder(view), TvSeriesView {
    private val title: TextView = itemView.findViewById(R.id.title) as TextView
    private val image: ImageView = itemView.findViewById(R.id.image) as ImageView

    override fun setTitle(title: String) {
        this.title.text = title
    }

    override fun setImageUrl(url: String?) {
        RtPicasso.with(itemView.context).load(url)
            .noFade()
            .design(isBlackDesign)
            .into(image)
    }
    override fun setImageHeight(height: Int) {
    }
}
