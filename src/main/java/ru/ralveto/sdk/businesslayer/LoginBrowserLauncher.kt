/*
 * Starts login in an external browser with an ACTION_VIEW intent for the login URI, which
 * UriFactory supplies asynchronously through a callback. The caller's flags are added first. Next,
 * the recommended browser package is set if that option is enabled. Last, any browserPackage from
 * the login params is set, and because it comes last it overrides the recommended one. The
 * callback reports whether startActivity succeeded.
 */
package ru.ralveto.sdk.businesslayer

import android.content.Context
import android.content.Intent

import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidLoginParams


internal class LoginBrowserLauncher(
    val context: Context,
    private val loginParams: GidLoginParams
) : GidLauncher {

    private val uriFactory: UriFactory by GidServiceLocator.inject()

    override fun launch(gidFlags: Int, callback: (Boolean) -> Unit) {
        uriFactory.createLoginUri(loginParams) { uri ->
            try {
                Intent(Intent.ACTION_VIEW, uri)
                    .apply { addFlags(gidFlags) }
                    .apply {
                        if (GidSdk.getUseRecommendedBrowser()) {
                            getDefaultBrowserPackage(context)?.let { setPackage(it) }
                        }
                    }
                    .apply { loginParams.browserPackage?.let { setPackage(it) } }
                    .also { context.startActivity(it) }
                callback(true)
            } catch (exc: Exception) {// mute exception
                GidLogger.e("Failed to launch browser", exc)
                callback(false)
            }
        }
    }
}
