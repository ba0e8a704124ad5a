/*
 * Opens the logout page for the given ID token in an Auth Tab. The callback scheme comes from the
 * gid_redirect_url_scheme string resource, whatever logoutRedirectUri is. Any exception is logged
 * and reported as false.
 */
package ru.ralveto.sdk.businesslayer

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.R
import ru.ralveto.sdk.log.GidLogger

internal class LogoutAuthTabLauncher(
    private val context: Context,
    private val idToken: String,
    private val logoutRedirectUri: String?,
    private val authTabLauncher: ActivityResultLauncher<Intent>?,
) : GidLauncher {

    private val uriFactory: UriFactory by lazy { GidServiceLocator.inject(UriFactory::class.java) }

    override fun launch(gidFlags: Int): Boolean {

        return try {

            val intent = AuthTabIntentFactory.create()

            // When authTabLauncher is null, nothing is launched, yet launch still returns true.
            authTabLauncher?.let {

                intent.launch(
                    it,
                    uriFactory.createLogoutUri(idToken, logoutRedirectUri),
                    context.getString(R.string.gid_redirect_url_scheme)
                )
            }

            true
        } catch (e: Exception) {

            GidLogger.e("Failed to launch AuthTab")

            false
        }
    }
}
