/*
 * Loads an image with Coil into the hidden child of a ViewSwitcher and flips the switcher only
 * when the load succeeds, so the old image stays on screen until the new one is ready. setImageUrl
 * drives it: a non-null URL starts a load, and null cancels the last pending request through
 * clear.
 */
package ru.renritec.app.manager.videochapters

import android.view.View
import android.widget.ImageView
import android.widget.ViewSwitcher
import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.target.ImageViewTarget
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.configureRenritecImageUrl

class CoilSwitcher(private val viewSwitcher: ViewSwitcher) {
    private var disposable: Disposable? = null

    private var imageUrl: String? = null

    private fun show(
        url: String?
    ) {
        // Targets the off-screen child and throws if the switcher has no second view or that view
        // is not an ImageView.
        val view = (checkNotNull(viewSwitcher.nextView) { "no next view available" } as ImageView).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        val imageLoader = SingletonImageLoader.get(view.context)

        val target = ImageViewTarget(view)

        val imageSize = RenritecImageSize.M

        // A blank URL is passed on as null data instead of being resized into an image URL.
        val adjustedUrl = url?.takeIf { it.isNotBlank() }?.let { it.configureRenritecImageUrl(imageSize) }

        val refetchRequest = ImageRequest.Builder(view.context)
            .data(adjustedUrl)
            .apply {
                // The request is sized from the parent of the visible child, whose width and
                // height are zero before layout.
                val parent = checkNotNull(viewSwitcher.currentView.parent) { "no parent view available" } as View
                size(parent.width, parent.height)

                diskCachePolicy(CachePolicy.DISABLED)

                // showNext runs only on success, so a failed load leaves the current image in
                // place.
                listener(
                    onSuccess = { _, _ ->
                        viewSwitcher.showNext()
                    }
                )
            }
            .target(target)
            .build()

        // Kept so that clear() can cancel this request.
        disposable = imageLoader.enqueue(refetchRequest)
    }

    fun setImageUrl(value: String?) {
        value?.let {
            show(url = it)
        } ?: clear()

        imageUrl = value
    }

    fun clear() = disposable?.dispose()
}
