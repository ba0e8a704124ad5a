/*
 * Live card holder that writes the presenter's title, next line and channel into three text views
 * and loads the thumbnail with Glide into a rounded image.
 */
package ru.renritec.app.ui.adapter.feed.live

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.rutubecore.ui.view.RoundedCornersImageView

class LiveCardViewHolder(view: View) : BaseResourceHolder(view), LiveCardView {

    private val title: TextView = view.findViewById(R.id.cvfTitle)
    private val next: TextView = view.findViewById(R.id.cvfDetails)
    private val chan: TextView = view.findViewById(R.id.cvfChannel)

    private val image: RoundedCornersImageView = view.findViewById(R.id.cvfImage)

    override fun setChan(str: String) {
        chan.text = str
    }

    override fun setImageUrl(url: String?) {
        Glide.with(itemView.context).load(url).into(image)
    }

    override fun setNext(str: String) {
        next.text = str
    }

    override fun setTitle(str: String) {
        title.text = str
    }

    /**
     * This is left empty, so the image keeps its layout size whatever height the presenter
     * requests.
     */
    override fun setImageHeight(height: Int) {
    }
}
