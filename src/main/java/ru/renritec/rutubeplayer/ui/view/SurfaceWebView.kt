package ru.renritec.rutubeplayer.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * The web view the player shows an iframe (web) video in; whoever plays the video loads the page
 * and sets it up. When the page enters fullscreen, its fullscreen view is shown in the container
 * set with [setMFullscreenContainer] (the player fragment's fullscreen layout) until the page
 * leaves fullscreen or [handleBackPressed] closes it.
 */
open class SurfaceWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs) {

    private var mFullscreenContainer: ViewGroup? = null
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    init {
        webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                showCustomView(view, callback)
            }

            override fun onHideCustomView() {
                hideCustomView()
            }
        }
    }

    /** The container the page's fullscreen view goes to; null: the page cannot go fullscreen. */
    fun setMFullscreenContainer(container: ViewGroup?) {
        if (container !== mFullscreenContainer) hideCustomView()
        mFullscreenContainer = container
    }

    /** Leaves the page's fullscreen; false when it is not in fullscreen. */
    fun handleBackPressed(): Boolean {
        if (customView == null) return false
        hideCustomView()
        return true
    }

    private fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        val container = mFullscreenContainer
        if (container == null || customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        container.addView(
            view,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    private fun hideCustomView() {
        val view = customView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }
}
