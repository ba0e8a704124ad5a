package ru.ralveto.sdk.businesslayer

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.log.GidLogger

internal object BrowserIntentFactory {

    fun create(context: Context, uri: Uri, gidFlags: Int): Intent =
        Intent(Intent.ACTION_VIEW, uri)
            .apply {
                addFlags(gidFlags)
                // If no recommendation is found, the package stays unset and Android picks the
                // handler as it would for any VIEW intent.
                if (GidSdk.getUseRecommendedBrowser()) {
                    getRecommendedBrowser(context)?.let {
                        setPackage(it)
                    }
                }
            }

    private fun getAllBrowsers(context: Context): List<String> {
        val packages = mutableListOf<String>()
        try {
            // A bare http URI matches every app that registers as a web browser, and MATCH_ALL
            // lists them without the default-only filter.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
            val list = context.packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_ALL
            )
            for (resolveInfo in list) {
                val packageName = resolveInfo.activityInfo.packageName
                packages.add(packageName)
            }
        } catch (e: Exception) {
            GidLogger.e(MSG_DEFAULT_BROWSER, e)
        }
        return packages
    }

    private fun getDefaultBrowser(context: Context) : String? {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
            return context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName
        } catch (e: Exception) {
            GidLogger.e(MSG_DEFAULT_BROWSER, e)
        }
        return null
    }

    fun getRecommendedBrowser(context: Context) : String? {
        val default = getDefaultBrowser(context)
        // Only one default package triggers a recommendation. In that case CHROME_PACKAGE wins if
        // it is installed, and otherwise the first other browser found is used. Any other default,
        // or none, yields null, which leaves the intent unpinned.
        return when (default) {
            "com.microsoft.emmx" -> {
                val allBrowsers = getAllBrowsers(context)
                if (allBrowsers.contains(CHROME_PACKAGE)) {
                    CHROME_PACKAGE
                } else {
                    allBrowsers.firstOrNull { it != "com.microsoft.emmx" }
                }
            }

            else -> null
        }
    }

}

private const val CHROME_PACKAGE = "com.android.chrome"
private const val MSG_DEFAULT_BROWSER = "Failed to determine default browser"
