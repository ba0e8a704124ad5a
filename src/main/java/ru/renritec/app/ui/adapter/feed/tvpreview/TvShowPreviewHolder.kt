/*
 * Binds a TV-show preview card with a poster, title, info line, description and age badge. The
 * presenter sets each of these through the view interface, and image height requests are ignored.
 */
package ru.renritec.app.ui.adapter.feed.tvpreview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.rtpicasso.RtPicasso

class TvShowPreviewHolder(view: View) : BaseResourceHolder(view), TvShowPreviewView {
    override fun setAgeInfo(ageInfo: String) {
        // An empty age string hides the badge with GONE so it takes no layout space. A later
        // non-empty value makes it visible again.
        if (ageInfo.isNotEmpty()) {
            age.visibility = View.VISIBLE
            age.text = ageInfo
        } else {
            age.visibility = View.GONE
        }
    }

    override fun setImageUrl(url: String?) {
        // A null or empty URL clears the bitmap so an earlier poster does not stay on screen.
        // Otherwise the image loads centre-cropped, with no background, styled by isBlackDesign.
        if (url.isNullOrEmpty()) {
            image.setImageBitmap(null)
        }
        else {
            with(RtPicasso.with(image.context)) {
                load(url)
                        .noBg()
                        .design(isBlackDesign)
                        .cropMode(RtPicasso.CropMode.CENTER_CROP)
                        .into(image)
            }
        }
    }

    override fun setCardInfo(str: String) {
        cardInfo.text = str
    }

    override fun setDescription(str: String) {
        description.text = str
    }

    override fun setTitle(str: String) {
        title.text = str
    }

    override fun setImageHeight(height: Int) {
    }

    /**
     * Each view is looked up once, at construction.
     */
    private val image: ImageView = view.findViewById(R.id.ctpImage)
    private val title: TextView = view.findViewById(R.id.ctpTitle)
    private val cardInfo: TextView = view.findViewById(R.id.ctpInfo)
    private val description: TextView = view.findViewById(R.id.ctpDescription)
    private val age: TextView = view.findViewById(R.id.ctpAge)

}
