/*
 * Bridges Glide's callback targets to coroutines. The bitmap function turns the target's callbacks
 * into a single resumed value. The drawable function builds on it, so both share the same caching
 * and the same null results.
 */
package ru.renritec.rutubecore.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Загружает изображение через Glide с дисковым кэшем; при ошибке или очистке возвращает null.
 */
suspend fun loadImageOrGetFromCache(
    context: Context,
    imageUrl: String?
): Bitmap? {
    return suspendCancellableCoroutine { continuation ->
        Glide.with(context).run {
            asBitmap().load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Each callback checks isActive because a continuation may be resumed only
                        // once. A clear that arrives after a bitmap was delivered, or any callback
                        // after cancellation, is skipped.
                        if (continuation.isActive) {
                            continuation.resume(resource)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        if (continuation.isActive) {
                            continuation.resume(null)
                        }
                    }
                })
        }
    }
}

suspend fun loadDrawableOrGetFromCache(
    context: Context,
    imageUrl: String?
): Drawable? {
    // Passing the context's resources gives the drawable that display's density. A null bitmap
    // gives a null drawable.
    return loadImageOrGetFromCache(context = context, imageUrl = imageUrl)?.let {
        BitmapDrawable(context.resources, it)
    }

}
