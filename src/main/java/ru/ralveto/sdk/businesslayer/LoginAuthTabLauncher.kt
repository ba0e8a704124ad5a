/*
 * Opens the login page in an Auth Tab through the given activity-result launcher, using the
 * redirect URI's scheme as the callback scheme. launch returns true once the tab is handed off,
 * and logs and returns false on any exception.
 */
package ru.ralveto.sdk.businesslayer

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidConfig

internal class LoginAuthTabLauncher(
    private val context: Context,
    private val authTabLauncher: ActivityResultLauncher<Intent>,
    private val oauth2RedirectUri: String?,
    private val quuid: String?,
    private val flowName: String?,
) : GidLauncher {
    /**
     * Read from GidConfigProvider on every access, so launch sees the current config.
     */
    val config: GidConfig
        get() = GidConfigProvider.getConfig()

    val uriFactory: UriFactory by lazy { GidServiceLocator.inject(UriFactory::class.java) }

    override fun launch(gidFlags: Int): Boolean {

        return try {

            val intent = AuthTabIntentFactory.create()

            // A non-null constructor value takes precedence, and null falls back to the configured
            // redirect URI.
            val oauth2RedirectUriUnderHood = this.oauth2RedirectUri ?: config.oauth2RedirectUri

            val scheme = Uri.parse(oauth2RedirectUriUnderHood).scheme ?: return true

            intent.launch(
                authTabLauncher,
                uriFactory.createLoginUri(oauth2RedirectUriUnderHood, quuid, flowName),
                scheme
            )

            true
        } catch (e: Exception) {

            GidLogger.e("Failed to launch AuthTab")

            false
        }
    }
}
