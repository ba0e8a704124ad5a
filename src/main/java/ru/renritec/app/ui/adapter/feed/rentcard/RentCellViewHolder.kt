/*
 * Implements the rent card view on an inflated cell layout, looking up its child views once at
 * construction. Each setter writes text and toggles visibility, so an empty string hides the
 * matching caption and value instead of showing blanks.
 */
package ru.renritec.app.ui.adapter.feed.rentcard

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.rtpicasso.RtPicasso

class RentCellViewHolder(view: View) : BaseResourceHolder(view), RentCellView {

    private val image: ImageView = view.findViewById(R.id.cpcImage)
    private val title: TextView = view.findViewById(R.id.cpcTitle)
    private val age: TextView = view.findViewById(R.id.cpcAge)
    private val toFinish: TextView = view.findViewById(R.id.cpcFinish)
    private val timeToFinish: TextView = view.findViewById(R.id.cpcTimeFinish)
    private val toStart: TextView = view.findViewById(R.id.cpcStart)
    private val timeToStart: TextView = view.findViewById(R.id.cpcTimeStart)
    private val separator: View = view.findViewById(R.id.cpcSeparator)


    /**
     * Left empty, so this card never resizes its image.
     */
    override fun setImageHeight(height: Int) {
    }

    override fun setImageUrl(url: String?) {
        // A null or empty URL clears the image, so a reused holder does not keep an earlier
        // picture. Otherwise RtPicasso loads it center-cropped with the holder's isBlackDesign
        // flag.
        if (url.isNullOrEmpty()) {
            image.setImageBitmap(null)
            return
        }
        val context = image.context
        RtPicasso.with(context)
            .load(url)
            .noBg()
            .design(isBlackDesign)
            .cropMode(RtPicasso.CropMode.CENTER_CROP)
            .into(image)
    }

    override fun setTitle(title: String) {
        this.title.text = title
    }

    override fun setAgeInfo(ageInfo: String) {
        // GONE rather than INVISIBLE lets the layout close the gap left by a missing age label.
        if (ageInfo.isNotEmpty()) {
            age.visibility = View.VISIBLE
            age.text = ageInfo
        } else {
            age.visibility = View.GONE
        }
    }

    override fun setToFinishTime(time: String) {
        // The caption and the time value are always shown or hidden as a pair.
        if (time.isEmpty()) {
            hideFinishTime()
        } else {
            timeToFinish.text = time
            toFinish.visibility = View.VISIBLE
            timeToFinish.visibility = View.VISIBLE
        }
    }

    override fun hideFinishTime() {
        toFinish.visibility = View.GONE
        timeToFinish.visibility = View.GONE
    }

    /**
     * The start time also owns the separator, so showing or hiding the start time toggles the
     * separator with it.
     */
    override fun setToStartTime(time: String) {
        if (time.isEmpty()) {
            hideStartTime()
        } else {
            timeToStart.text = time
            toStart.visibility = View.VISIBLE
            timeToStart.visibility = View.VISIBLE
            separator.visibility = View.VISIBLE
        }
    }

    override fun hideStartTime() {
        toStart.visibility = View.GONE
        timeToStart.visibility = View.GONE
        separator.visibility = View.GONE
    }

}
