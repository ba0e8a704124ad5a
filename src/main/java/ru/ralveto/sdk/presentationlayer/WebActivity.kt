/*
 * Shows one page in a WebView that fills the activity. createWebActivityIntent puts the page's URL
 * in the intent extras, and onCreate reads it back.
 */
package ru.ralveto.sdk.presentationlayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Opens the given page in a WebView (the logout page of [ru.ralveto.sdk.businesslayer.LogoutWebViewLauncher]).
 */
class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent?.getStringExtra(EXTRA_URL)
        // Without a URL there is nothing to load, so the activity finishes at once and no view is
        // built.
        if (url == null) {
            finish()
            return
        }
        val webView = WebView(this)
        setContentView(webView)
        webView.loadUrl(url)
    }

    companion object {
        private const val EXTRA_URL = "EXTRA_URL"
        private const val EXTRA_GID_FLAGS = "EXTRA_GID_FLAGS"

        /**
         * Builds an explicit intent for this activity that carries the URL and gidFlags under the
         * keys above.
         */
        fun createWebActivityIntent(context: Context, url: String, gidFlags: Int): Intent =
            Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_GID_FLAGS, gidFlags)
    }
}
