package ru.ralveto.sdk.businesslayer

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri

import androidx.browser.customtabs.CustomTabsIntent

import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.log.GidLogger

// moved from unnamed/ComposeUiHelpers.java (left out): getDefaultBrowserPackage
internal fun getDefaultBrowserPackage(context: Context): String? {
    val pkgName: String? = try {
        val intent = Intent("android.intent.action.VIEW", Uri.parse("http://"))
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only an activity that can act as the
        // default for the intent is returned.
        context.packageManager.resolveActivity(intent, 65536)?.activityInfo?.packageName
    } catch (ex: Exception) {
        GidLogger.e("Failed to determine default browser", ex)
        null
    }
    // Edge as the default browser is replaced by Chrome or another installed browser.
    if (pkgName == "com.microsoft.emmx") {
        val browserPkgList = ArrayList<String>()
        try {
            val intent = Intent("android.intent.action.VIEW", Uri.parse("http://"))
            // 131072 is PackageManager.MATCH_ALL, which lists every handler of the probe intent.
            val resolveInfos: List<ResolveInfo> = context.packageManager.queryIntentActivities(intent, 131072)
            for (info in resolveInfos) {
                browserPkgList.add(info.activityInfo.packageName)
            }
        } catch (ex: Exception) {
            GidLogger.e("Failed to determine default browser", ex)
        }
        // The package compared against here is preferred whenever it is installed.
        if (browserPkgList.contains("com.android.chrome")) {
            return "com.android.chrome"
        }
        // Otherwise the first listed package other than the default is returned; when there is
        // none, the result is null.
        for (candidate in browserPkgList) {
            if (candidate != "com.microsoft.emmx") {
                return candidate
            }
        }
    }
    return null
}

// moved from unnamed/ComposeUiHelpers.java (left out): createBrowserIntent
internal fun createBrowserIntent(context: Context, uri: Uri, flags: Int): Intent {
    val intent = Intent("android.intent.action.VIEW", uri)
    intent.addFlags(flags)
    // The package is pinned only when the SDK flag is on and a package was found; otherwise
    // the system picks the handler.
    if (GidSdk.getUseRecommendedBrowser()) {
        getDefaultBrowserPackage(context)?.let { intent.setPackage(it) }
    }
    return intent
}

// moved from unnamed/AppUtils.java (left out): buildCustomTabIntent
internal fun buildCustomTabIntent(context: Context): CustomTabsIntent {
    val customTabsIntent = CustomTabsIntent.Builder()
        .setShareState(CustomTabsIntent.SHARE_STATE_ON)
        .build()
    customTabsIntent.intent.addFlags(0)
    // The package is set only when GidSdk asks for the recommended browser and one is found.
    // Otherwise the intent has no package and the system picks the handler.
    if (GidSdk.getUseRecommendedBrowser()) {
        getDefaultBrowserPackage(context)?.let { customTabsIntent.intent.setPackage(it) }
    }
    return customTabsIntent
}
