package imageloading

import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Listeners RtPicasso adds to each Glide load (written from its caller): a failed load is logged
 * with its url; both callbacks return false, so Glide still sets the placeholder or the image.
 */
object ImageLoadListenerFactory {

    private const val TAG = "ImageLoad"

    fun create(url: String?): RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            Log.w(TAG, "image load failed: $url", e)
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean = false
    }
}
