/*
 * Loads an image from a URL with Glide as a bitmap and turns Glide's callbacks into a suspending
 * call. The request listener makes load failures throw a RemoteImageException from the coroutine.
 * The custom target resumes with a successful Result wrapping the bitmap. Cancelling the coroutine
 * clears the Glide request.
 */
package data.remote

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
import data.remote.exceptions.RemoteImageException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.renritec.player.downloadmanager.domain.model.Image
import ru.renritec.player.downloadmanager.utils.RenritecImage

internal class RemoteImageRepositoryImpl(private val context: Context): RemoteImageRepository {

    /**
     * Failures are thrown rather than returned, so the Result only ever holds success and callers
     * must also catch exceptions.
     */
    suspend fun loadImage(remoteUrl: String): Result<Image> =
        suspendCancellableCoroutine { continuation ->
            val target = Glide.with(context)
                .asBitmap()
                .load(remoteUrl)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean
                    ): Boolean {
                        // Glide may pass null, so a substitute exception keeps the message and
                        // cause reads valid.
                        val exception = e ?: IllegalStateException("No exception provided by Glide")
                        continuation.resumeWithException(
                            RemoteImageException.OnRemoteImageLoadingFailedException(exception.message, exception.cause)
                        )
                        // Returning false lets Glide carry on with its normal failure handling.
                        return false
                    }

                    override fun onResourceReady(
                        bitmap: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // If the coroutine was already cancelled, this lambda clears the target so
                        // the loaded bitmap is released.
                        continuation.resume(Result.success(RenritecImage(resource))) {
                            Glide.with(context).clear(this)
                        }
                    }

                    // No placeholder is shown, so clearing needs no action here.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })

            continuation.invokeOnCancellation {
                Glide.with(context).clear(target)
            }
        }

}
