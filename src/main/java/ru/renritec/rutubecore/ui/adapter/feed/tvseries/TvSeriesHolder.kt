/*
 * Looks up the poster, title and age-restriction views of a TV series feed card in setupViews and
 * keeps them as nullable fields. TvSeriesPresenter writes to these fields, so they stay null until
 * setupViews has run.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tvseries

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

import ru.renritec.rutubecore.ui.adapter.feed.tvseries.TvSeriesView

class TvSeriesHolder(view: View) : BaseResourceHolder(view), TvSeriesView {
    var imageView: ImageView? = null
    var titleView: TextView? = null
    var ageView: TextView? = null

    override fun setupViews() {
        imageView = itemView.findViewById(R.id.image)
        titleView = itemView.findViewById(R.id.title)
        ageView = itemView.findViewById(R.id.ccAge)
    }

    override fun setImageHeight(size: Int) {
        // do nothing
    }
}
