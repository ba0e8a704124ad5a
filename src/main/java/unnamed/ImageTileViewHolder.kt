package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

public class ImageTileViewHolder(
    itemView: View,
    val colors: ViewStateHolder2,
) : ItemHolder(itemView) {

    var focusId: String? = null
    var focusState: ImageBinding? = null
    val imageView: ImageView
    val titleView: TextView

    init {
        titleView = itemView.findViewById(R.id.oval_focus_estimation_title)
        imageView = itemView.findViewById(R.id.oval_focus_estimation_image)
    }

    fun setImageSize(width: Int) {
        val imageView = imageView
        val params = imageView.layoutParams
        // Params are reassigned only when the size differs, because assigning them requests a new
        // layout pass.
        if (params.width != width || params.height != width) {
            val newParams = imageView.layoutParams as ViewGroup.LayoutParams
            // Width is used for both sides so the image stays square, e.g. 120 gives 120x120.
            newParams.width = width
            newParams.height = width
            imageView.layoutParams = newParams
        }
    }

    fun bindImage(tab: TvTab, imageUrl: String, baseUrl: String, tag: String?) {
        focusId = tag

        imageView.apply {
            // Clears any tint set on this view earlier, so it does not carry into this image.
            imageTintList = null
            visibility = View.VISIBLE
        }
        titleView.visibility = View.GONE

        val holderCallback = ViewHolderCallback(this, 3)
        val tabCallback = TabCallback(this, tab, 22)

        // Equal URLs need only one request; otherwise both images are requested.
        focusState = if (imageUrl == baseUrl) {
            val handle = imageView.loadImageInto(imageUrl) { drawable: Drawable? -> if (drawable != null) holderCallback.invoke(drawable) else tabCallback.invoke() }
            ImageBinding(handle, 16)
        } else {
            val callbacks = ImageCallbacks(holderCallback, tabCallback)

            // One request per focus state: the normal image and the focused one
            val handleA = imageView.loadImageInto(imageUrl, callbacks::onNormal)
            val handleB = imageView.loadImageInto(baseUrl, callbacks::onFocused)

            ImageBinding(listOf(handleA, handleB), 17)
        }
    }

    fun bindTitle(label: Int?, textTemplate: String?) {
        titleView.text = textTemplate

        // ColorStateList takes the first matching state set, so the empty set, which matches
        // everything, must stay last. Focused uses the focused color, and all other states use the
        // label.
        val tintList = if (label != null) {
            val states = arrayOf(
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(),
            )
            // The colors' holder keeps its focused color in cursor.
            val stateColors = intArrayOf(
                colors.cursor,
                label,
                label,
            )
            ColorStateList(states, stateColors)
        } else {
            colors.target as ColorStateList
        }

        titleView.setTextColor(tintList)
        titleView.visibility = View.VISIBLE
        imageView.visibility = View.GONE
    }
}
