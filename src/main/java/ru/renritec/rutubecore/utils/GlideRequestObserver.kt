/*
 * Adapts Glide's request listener to two plain callbacks, both of which default to no-ops, so
 * callers can react to a failed or finished load without writing their own listener.
 */
package ru.renritec.rutubecore.utils

import android.os.Handler
import android.os.Looper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide request callbacks wrapper
 */
internal class GlideRequestObserver<T>(
    private val onError: () -> Unit = { },
    private val onSuccess: () -> Unit = { }
) : RequestListener<T> {
    /**
     * Load error callback, invoked on the main thread
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<T>,
        isFirstResource: Boolean
    ): Boolean {
        Handler(
            Looper.getMainLooper()
        ).post { onError() }
        // Returning false leaves the failure unhandled, so Glide still passes it to the target,
        // which can then show its error drawable.
        return false
    }

    /**
     * Load success callback
     */
    override fun onResourceReady(
        resource: T & Any,
        model: Any,
        target: Target<T>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        onSuccess()
        // Returning false lets Glide deliver the resource to the target as usual. onSuccess runs
        // on whatever thread Glide calls from.
        return false
    }
}
