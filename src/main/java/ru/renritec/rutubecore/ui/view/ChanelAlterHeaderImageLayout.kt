/*
 * Inflates the image part of the channel header and fills it. setBackgroundImage loads a remote
 * URL into the background view with Glide, center-cropped. setAgeInfo shows or hides the age label
 * depending on whether text is given. Both methods do nothing when their view was not found in the
 * inflated layout.
 */
package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import kotlin.jvm.JvmOverloads
import ru.renritec.rutubecore.R

class ChanelAlterHeaderImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null

) : FrameLayout(context, attrs) {
    private var imageBg: ImageView? = null
    private var container: FrameLayout? = null
    private var age: TextView? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.custom_chanel_header_alter_img_part, this)

        imageBg = findViewById(R.id.image)
        container = findViewById(R.id.container)
        age = findViewById(R.id.ccAge)

    }

    fun setBackgroundImage(url: String) {
        imageBg?.let { image ->
            val options = RequestOptions().centerCrop()

            // A new load into the same ImageView replaces the earlier Glide request on that view,
            // so repeated calls show only the latest URL.
            Glide.with(image.context)
                .load(url)
                .apply(options)
                .into(image)
        }
    }

    fun setAgeInfo(ageInfo: String?) {
        age?.let { age ->
            if (ageInfo.isNullOrEmpty()) {
                age.visibility = View.GONE
            } else {
                age.visibility = View.VISIBLE
                age.text = ageInfo
            }
        }
    }
}
