/*
 * Starts login inside the SDK's own web activity. The configured base URL is checked with GidUtils
 * first; if the check fails, the callback gets false and no URI is requested. Otherwise the login
 * URI from UriFactory is passed as a string, with the caller's flags, to WebActivityLauncher. Any
 * throwable from that launch is logged and reported as false.
 */
package ru.ralveto.sdk.businesslayer

import android.content.Context

import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.datalayer.GidUtils
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidConfig
import ru.ralveto.sdk.objects.GidLoginParams
import ru.ralveto.sdk.presentationlayer.WebActivityLauncher

internal class LoginWebViewLauncher(
    val context: Context,
    private val loginParams: GidLoginParams
) : GidLauncher {

    private val uriFactory: UriFactory by GidServiceLocator.inject()
    private val config: GidConfig get() = GidConfigProvider.getConfig()

    override fun launch(gidFlags: Int, callback: (Boolean) -> Unit) {
        if (!GidUtils.validateAuthUrl(config.baseUrl)) {
            GidLogger.e("Invalid url")
            callback(false)
            return
        }
        uriFactory.createLoginUri(loginParams) { uri ->
            try {
                WebActivityLauncher(context).launchWebActivity(uri.toString(), gidFlags)
                callback(true)
            } catch (exc: Throwable) {
                GidLogger.e("Failed to launch WebView", exc)
                callback(false)
            }
        }
    }
}
