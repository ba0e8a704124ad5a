package unnamed

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.graphics.drawable.StateListDrawable
import coil3.SingletonImageLoader
import coil3.asDrawable
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.target
import ru.renritec.app.R

/**
 * focusedColor and titleColors come from the adapter (they were ViewStateHolder2 kind 10's cursor
 * and target).
 */
public class ImageTileViewHolder(
    itemView: View,
    val focusedColor: Int,
    val titleColors: ColorStateList,
) : ItemHolder(itemView) {

    @JvmField var focusId: String? = null
    // The image requests in flight: one for a single url, two for a normal and a focused image.
    @JvmField var focusState: List<@JvmSuppressWildcards Disposable>? = null
    @JvmField val imageView: ImageView
    @JvmField val titleView: TextView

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

        // A loaded image is shown; a failed one falls back to the tab's name as its title.
        val holderCallback = { drawable: Drawable -> imageView.setImageDrawable(drawable) }
        val tabCallback = { bindTitle(null, tab.name) }

        // Equal URLs need only one request; otherwise both images are requested.
        focusState = if (imageUrl == baseUrl) {
            val handle = loadImageInto(imageUrl) { drawable: Drawable? -> if (drawable != null) holderCallback.invoke(drawable) else tabCallback.invoke() }
            listOf(handle)
        } else {
            var normal: Drawable? = null
            var focused: Drawable? = null
            // Both images make one state list: the focused image while focused, the normal one otherwise.
            val onLoaded = {
                val normalImage = normal
                val focusedImage = focused
                if (normalImage != null && focusedImage != null) {
                    val states = StateListDrawable()
                    states.addState(intArrayOf(android.R.attr.state_focused), focusedImage)
                    states.addState(intArrayOf(), normalImage)
                    holderCallback.invoke(states)
                }
            }

            // One request per focus state: the normal image and the focused one
            val handleA = loadImageInto(imageUrl) { drawable: Drawable? -> if (drawable != null) { normal = drawable; onLoaded() } else tabCallback.invoke() }
            val handleB = loadImageInto(baseUrl) { drawable: Drawable? -> if (drawable != null) { focused = drawable; onLoaded() } else tabCallback.invoke() }

            listOf(handleA, handleB)
        }
    }

    /** Enqueues url on the app's image loader; onResult gets the drawable, or null on failure. */
    private fun loadImageInto(url: String, onResult: (Drawable?) -> Unit): Disposable {
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(
                onError = { onResult(null) },
                onSuccess = { image -> onResult(image.asDrawable(imageView.resources)) },
            )
            .build()
        return SingletonImageLoader.get(imageView.context).enqueue(request)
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
            val stateColors = intArrayOf(
                focusedColor,
                label,
                label,
            )
            ColorStateList(states, stateColors)
        } else {
            titleColors
        }

        titleView.setTextColor(tintList)
        titleView.visibility = View.VISIBLE
        imageView.visibility = View.GONE
    }
}
