/*
 * Starts login in a Custom Tab. It builds the tab intent with a share menu item, adds the caller's
 * flags and picks a browser package, then waits for UriFactory to supply the login URI before
 * launching. The package is chosen in the same order as in the browser launcher, so an explicit
 * browserPackage from the login params overrides the recommended one.
 */
package ru.ralveto.sdk.businesslayer

import android.content.Context

import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidLoginParams

import androidx.browser.customtabs.CustomTabsIntent

internal class LoginChromeTabLauncher(
    val context: Context,
    private val loginParams: GidLoginParams
) : GidLauncher {

    private val uriFactory: UriFactory by GidServiceLocator.inject()

    override fun launch(gidFlags: Int, callback: (Boolean) -> Unit) {
        CustomTabsIntent.Builder()
            .addDefaultShareMenuItem()
            .build()
            .apply { intent.addFlags(gidFlags) }
            .apply {
                if (GidSdk.getUseRecommendedBrowser()) {
                    getDefaultBrowserPackage(context)?.let { intent.setPackage(it) }
                }
            }
            .apply { loginParams.browserPackage?.let { intent.setPackage(it) } }
            .also { chromeTabs ->
                uriFactory.createLoginUri(loginParams) { uri ->
                    try {
                        // Anything launchUrl throws is logged and reported as false instead of
                        // being passed up.
                        chromeTabs.launchUrl(context, uri)
                        callback(true)
                    } catch (exc: Exception) {// mute exception
                        GidLogger.e("Failed to launch ChromeTab", exc)
                        callback(false)
                    }
                }
            }
    }
}
