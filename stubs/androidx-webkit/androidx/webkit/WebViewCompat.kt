// Stand-in for androidx.webkit (not served by Maven Central): only the member the project calls.
// The WebView provider package comes from the platform's own WebView.
package androidx.webkit

import android.content.Context
import android.content.pm.PackageInfo
import android.webkit.WebView

object WebViewCompat {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getCurrentWebViewPackage(context: Context): PackageInfo? = WebView.getCurrentWebViewPackage()
}
