/*
 * View holder for a TV show preview cell that implements TvShowPreviewView over its item view;
 * setupViews looks up the image, title, info, description and age views that
 * TvShowPreviewPresenter later fills.
 */
package ru.renritec.rutubecore.ui.adapter.feed.tvpreview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ru.renritec.rutubecore.ui.adapter.feed.tvpreview.TvShowPreviewView

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

class TvShowPreviewHolder(
    view: View
) :
    BaseResourceHolder(view),
    TvShowPreviewView {

    /**
     * These stay null until setupViews runs, and an id missing from the layout leaves its field
     * null, which the presenter handles with safe calls.
     */
    var image: ImageView? = null
    var title: TextView? = null
    var info: TextView? = null
    var description: TextView? = null
    var age: TextView? = null

    override fun setImageHeight(height: Int) { }

    override fun setupViews() {
        image = itemView.findViewById(R.id.ctpImage)
        title = itemView.findViewById(R.id.ctpTitle)
        info = itemView.findViewById(R.id.ctpInfo)
        description = itemView.findViewById(R.id.ctpDescription)
        age = itemView.findViewById(R.id.ctpAge)
    }
}
