/*
 * A WebView that passes each size change to an optional listener and can hide a GONE window state
 * from the page. When the supplied check reports that background playback is allowed, the base
 * class is told the window is VISIBLE instead.
 */
package ru.renritec.rutubeplayer.player.controller.ads.mraidjs

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

@SuppressLint("ViewConstructor")
class MyWebView(
    context: Context,
    private val checkCanPlayInBackground: (() -> Boolean)?
) :
    WebView(context) {

    private var listener: ((width: Int, height: Int) -> Unit)? = null

    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
        // Runs after the base class has handled the resize and receives the new width and height
        // in pixels.
        listener?.invoke(w, h)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        // Keeps the page treated as visible when background playback is allowed
        if (checkCanPlayInBackground != null && checkCanPlayInBackground.invoke() && visibility == GONE) {
            // Only GONE is replaced. INVISIBLE and VISIBLE pass through unchanged, and so does
            // every value when the check is null or returns false.
            super.onWindowVisibilityChanged(VISIBLE)
        } else {
            super.onWindowVisibilityChanged(visibility)
        }
    }
}
