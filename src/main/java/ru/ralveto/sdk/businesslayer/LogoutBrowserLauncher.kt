/*
 * Starts a browser activity on the logout URI built from the ID token and the optional redirect.
 * The intent comes from BrowserIntentFactory with the caller's flags. It returns true once
 * startActivity returns, and false after logging any exception.
 */
package ru.ralveto.sdk.businesslayer

import android.content.Context
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.log.GidLogger

internal class LogoutBrowserLauncher(
    private val context: Context,
    private val idToken: String,
    private val logoutRedirectUri: String?,
) : GidLauncher {

    private val uriFactory: UriFactory by lazy { GidServiceLocator.inject(UriFactory::class.java) }

    override fun launch(gidFlags: Int): Boolean {

        return try {

            // startActivity can throw, for example ActivityNotFoundException when no app handles
            // the intent, and the catch below turns that into false.
            context.startActivity(
                BrowserIntentFactory.create(
                    context,
                    uriFactory.createLogoutUri(idToken, logoutRedirectUri),
                    gidFlags
                )
            )

            true
        } catch (e: Exception) {

            GidLogger.e("Failed to launch browser")

            false
        }
    }
}
