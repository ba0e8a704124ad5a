/*
 * Extension helpers for Glide requests: an error hook, one drawable for both the loading and error
 * states, and a cross-fade transition.
 */
package ru.renritec.rutubecore.utils

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * Invokes [block] on the main thread when the request fails.
 */
fun <T> RequestBuilder<T>.doOnError(block: () -> Unit): RequestBuilder<T> {
    // listener replaces any listener already set on this builder rather than adding to it.
    return listener(
        GlideRequestObserver(
            onError = { block() }
        )
    )
}

fun <T> RequestBuilder<T>.commonPlaceholder(placeholder: Drawable): RequestBuilder<T> {
    return error(placeholder).placeholder(placeholder)
}

/**
 * A duration of 300 ms is used when none is passed.
 */
fun RequestBuilder<out Drawable>.crossFade(durationMs: Int = 300): RequestBuilder<out Drawable> =
    transition(DrawableTransitionOptions.withCrossFade(durationMs))
