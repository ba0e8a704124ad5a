/*
 * Exposes one method to page JavaScript that puts a given string on the system clipboard under a
 * fixed label.
 */
package ru.renritec.app.ui.fragment.ralratix

import android.content.Context
import android.webkit.JavascriptInterface

import ru.renritec.core.managers.ClipboardManager
import ru.renritec.core.managers.ClipboardManagerImpl

class RalratixShortsWebBridge(context: Context) {

    private val clipboardManager: ClipboardManager = ClipboardManagerImpl(context)

    /**
     * Page scripts can call this through whatever name the web view registers the bridge under;
     * the string is stored as given.
     */
    @JavascriptInterface
    fun copyToClipboard(url: String) {
        clipboardManager.setText(CLIPBOARD_LABEL_URL, url)
    }

    companion object {
        private const val CLIPBOARD_LABEL_URL = "URL"
    }
}
