/*
 * Opens the logout URI in a Custom Tab from CustomTabsIntentFactory, so sharing is on and a
 * recommended browser may be pinned. Any exception is logged and yields false.
 */
package ru.ralveto.sdk.businesslayer

import android.content.Context
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.log.GidLogger

internal class LogoutChromeTabLauncher(
    private val context: Context,
    private val idToken: String,
    private val logoutRedirectUri: String?,
) : GidLauncher {

    private val uriFactory: UriFactory by lazy { GidServiceLocator.inject(UriFactory::class.java) }

    override fun launch(gidFlags: Int): Boolean {

        return try {

            // create is called without gidFlags, so its default of 0 adds no flags, and the flags
            // passed to launch are not applied.
            CustomTabsIntentFactory.create(context)
                .launchUrl(
                    context,
                    uriFactory.createLogoutUri(idToken, logoutRedirectUri)
                )

            true
        } catch (e: Exception) {

            GidLogger.e("Failed to launch browser")

            false
        }
    }
}
