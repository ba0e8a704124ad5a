/*
 * Inflates the image part of a channel header and loads a background image from a URL into its
 * ImageView through Glide, centre-cropped to fill the view.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ru.renritec.app.R

class ChanelAlterHeaderImageLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var imageBg: ImageView? = null
    private var container: FrameLayout? = null
    private var age: TextView? = null
    fun setBackgroundImage(url: String) {
        // If the layout has no view with the image id, the field is null and this call loads
        // nothing.
        imageBg?.let {
            val options = RequestOptions().centerCrop()
            // The request is tied to the image view's own context, and into() loads the result
            // into that view, replacing any earlier request for it.
            Glide.with(it.context)
                .load(url)
                .apply(options)
                .into(it)
        }
    }

    fun setAgeInfo(ageInfo: String?) {
    }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.custom_chanel_header_alter_img_part, this)
        imageBg = findViewById(R.id.image)
        container = findViewById(R.id.container)
        age = findViewById(R.id.ccAge)
    }
}
