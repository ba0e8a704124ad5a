/*
 * Checks whether the system reports a current WebView package, and shows a long toast when it does
 * not.
 */
package ru.renritec.rutubecore.utils

import android.content.Context
import android.widget.Toast
import androidx.webkit.WebViewCompat
import ru.renritec.rutubecore.R

fun isWebViewAvailableInSystem(context: Context): Boolean {
    return WebViewCompat.getCurrentWebViewPackage(context) != null
}

fun showWebViewNotAvailableInSystemError(context: Context) {
    Toast.makeText(
        context,
        R.string.webview_not_available_in_system,
        Toast.LENGTH_LONG
    ).show()
}
