/*
 * Checks whether the device has a current WebView package, and shows a toast when there is none.
 */
package ru.renritec.core.utils

import android.content.Context
import androidx.webkit.WebViewCompat
import ru.renritec.core.R
import ru.renritec.core.managers.ToastManager

fun isWebViewAvailableInSystem(context: Context) = WebViewCompat.getCurrentWebViewPackage(context) != null

fun showWebViewNotAvailableInSystemError(toastManager: ToastManager) {
    toastManager.show(R.string.webview_not_available_in_system)
}
