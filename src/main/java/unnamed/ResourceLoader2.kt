package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest

open class ResourceLoader2 @JvmOverloads constructor(
    val service: ImageLoader,
    val callback: (ImageRequest.Builder.() -> Unit) = {}
): DrawableLoader() {

    open suspend fun loadDrawable(context: Context, url: String): Drawable? {
        val request = ImageRequest.Builder(context).apply {
            data(url)
            // The callback runs after data(url), so it can override the URL or add request
            // options.
            callback()
        }.build()

        return service.execute(request).image?.asDrawable(
            context.resources
        )
    }

}
