/*
 * Fetches a remote image as a Bitmap through Coil's process-wide singleton loader. loadSizedImage
 * can add width and height query parameters to the URL and then hands it to loadImage. loadImage
 * runs the request and turns an ErrorResult into a failed Result that carries its throwable.
 */
package ru.renritec.player.downloadmanager.data.source

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap

internal class RemoteImageDataSource(private val context: Context) {

    private suspend fun loadImage(remoteUrl: String): Result<Bitmap> {
        val request = ImageRequest.Builder(context)
            .data(remoteUrl)
            .build()

        val loader = SingletonImageLoader.get(context)
        val imageResult = loader.execute(request)

        // ErrorResult and SuccessResult are the two ImageResult cases this when handles, so it
        // needs no else branch.
        return when (imageResult) {
            is ErrorResult -> Result.failure(imageResult.throwable)
            is SuccessResult -> Result.success(imageResult.image.toBitmap())
        }
    }

    suspend fun loadSizedImage(remoteUrl: String, width: Int? = null, height: Int? = null): Result<Bitmap> {
        val url = Uri.parse(remoteUrl)
            .buildUpon()
            .apply {
                // Existing query parameters are kept; for example, a URL with "?x=1" and width 200
                // becomes "?x=1&width=200", and null sizes are left out.
                if (width != null) {
                    appendQueryParameter("width", width.toString())
                }
                if (height != null) {
                    appendQueryParameter("height", height.toString())
                }
            }
            .build()
            .toString()

        return loadImage(url)
    }
}
