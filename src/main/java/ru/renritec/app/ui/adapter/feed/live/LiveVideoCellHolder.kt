/*
 * Live video cell holder showing a title, details, a live mark and a cover image, and exposing
 * these views and a media container through the player-cell properties. The video hash is read
 * from the current presenter's feed source object id.
 */
package ru.renritec.app.ui.adapter.feed.live

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.rtpicasso.RtPicasso
import ru.renritec.app.ui.view.SimpleImageView
import ru.renritec.app.ui.view.playercont.ExtraPlayerFrameLayout

class LiveVideoCellHolder(view: View) :
        BaseResourceHolder(view),
        LiveVideoCellView,
        ILiveVideoPlayerCellHolder {

    private val title: TextView = view.findViewById(R.id.cvfTitle)
    private val details: TextView = view.findViewById(R.id.cvfDetails)
    private val cvfLiveMark: ImageView = itemView.findViewById(R.id.cvfLiveMark)

    override val mediaContainer: ExtraPlayerFrameLayout = view.findViewById(R.id.mediaContainer)
    val image: SimpleImageView = view.findViewById(R.id.cvfImage)

    private val parent = itemView

    override fun setDetails(str: String) {
        details.text = str
    }

    override fun setImageUrl(url: String?) {
        // The cover is cleared before loading so a recycled cell does not show its previous image
        // while the new one loads.
        image.setBitmap(null)
        RtPicasso.with(itemView.context)
                .load(url)
                .noFade()
                .design(isBlackDesign)
                .into(image)
    }

    override fun setLiveMarkVisibility(visible: Boolean) {
        cvfLiveMark.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setTitle(str: String) {
        title.text = str
    }

    override val liveMarkImage: View?
        get() = cvfLiveMark

    override val viewHolderParent: View?
        get() = itemView

    override val coverImage: View?
        get() = image

    override val videoHash: String?
        // Null when there is no presenter or no feed source.
        get() = presenter?.feedItem?.feedSource?.objectId

    override val coverDuration: View?
        get() = null

    override fun setImageHeight(height: Int) {
    }

    fun onBind() {
        // Stores this holder as the item view's tag so that code holding only the view can reach
        // the holder.
        parent.tag = this
    }

    /**
     * This is left empty, so no click listener is attached here.
     */
    override fun setupClickListener(view: View) {
    }
}
