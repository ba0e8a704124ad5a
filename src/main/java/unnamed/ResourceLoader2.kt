package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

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

    /** Scope of the loads started by [load]; they run on the main thread. */
    private val scope = MainScope()

    /**
     * Loads [url] into [imageView] (SubscriptionView, TvBannerView). A newer load for the same view
     * makes an older one stale: [SetDrawableBlock] sets the drawable only while the view's pending
     * request still carries this load's token. A null url clears the view.
     */
    fun load(imageView: ImageView, url: String?) {
        if (url == null) {
            pendingRequests.remove(imageView)
            imageView.setImageDrawable(null)
            return
        }
        val token = Any()
        pendingRequests[imageView] = PendingRequest(token)
        val viewReference = WeakReference(imageView)
        val context = imageView.context
        scope.launch {
            val drawable = loadDrawable(context, url) ?: return@launch
            SetDrawableBlock(viewReference, this@ResourceLoader2, token, drawable)(this)
        }
    }

}
