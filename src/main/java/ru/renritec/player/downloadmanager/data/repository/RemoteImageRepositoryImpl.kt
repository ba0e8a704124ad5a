/*
 * Loads an image from a URL as a bitmap through Glide and exposes it as one suspending call. The
 * request gets two callbacks that share the same continuation. The listener resumes it with a
 * failure when loading fails, and the target resumes it with the bitmap wrapped in an Image on
 * success. Cancelling the coroutine clears the Glide request so no callback outlives the caller.
 */
package ru.renritec.player.downloadmanager.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import image.Image
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import repository.RemoteImageRepository
import ru.renritec.player.downloadmanager.data.model.exceptions.FailedToLoadImageException

class RemoteImageRepositoryImpl(private val context: Context) : RemoteImageRepository {
    override suspend fun loadImage(url: String): Result<Image> =
        suspendCancellableCoroutine { continuation ->
            val target = Glide.with(context)
                .asBitmap()
                .load(url)
                .listener(GlideLoadListener(continuation))
                .into(BitmapTarget(continuation))

            // Clearing the target stops the pending load, so neither callback resumes a
            // continuation that is already cancelled.
            continuation.invokeOnCancellation {
                Glide.with(context).clear(target)
            }
        }

    private class GlideLoadListener(private val continuation: CancellableContinuation<Result<Image>>) :
        RequestListener<Bitmap> {
        override fun onLoadFailed(
            exception: GlideException?,
            model: Any?,
            target: Target<Bitmap>?,
            isFirstResource: Boolean
        ): Boolean {
            // Glide may pass a null exception. A placeholder keeps the failure path non-null, and
            // only its message and cause reach FailedToLoadImageException.
            val exceptionToReport = exception ?: IllegalStateException("No exception provided by Glide")
            // Resumes the coroutine exceptionally, so loadImage throws on failure
            continuation.resumeWith(
                Result.failure(
                    FailedToLoadImageException(
                        exceptionToReport.message,
                        exceptionToReport.cause
                    )
                )
            )
            // Returning false lets Glide go on to notify the target as well. CustomTarget does
            // nothing with that failure call.
            return false
        }

        override fun onResourceReady(
            bitmap: Bitmap,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false leaves delivery to BitmapTarget, which is the only place success
            // resumes the coroutine.
            return false
        }
    }

    /**
     * Declared inner so it can reach the repository's context when it clears itself.
     */
    private inner class BitmapTarget(
        private val continuation: CancellableContinuation<Result<Image>>
    ) : CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) {}

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // If the coroutine was cancelled before the bitmap arrived, the lambda clears this
            // target instead of leaking the loaded resource.
            continuation.resume(Result.success(Image(resource))) {
                Glide.with(context).clear(this)
            }
        }
    }
}
