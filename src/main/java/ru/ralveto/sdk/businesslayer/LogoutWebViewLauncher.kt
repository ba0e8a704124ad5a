/*
 * Shows the logout page in the SDK's own WebActivity, but only after GidUtils accepts the
 * configured base URL. The logout URI is passed as a string together with the caller's flags. Any
 * failure, including a rejected base URL, is logged and reported as false.
 */
package ru.ralveto.sdk.businesslayer

import android.content.Context
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.datalayer.GidUtils
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidConfig
import ru.ralveto.sdk.presentationlayer.WebActivity

internal class LogoutWebViewLauncher(
    private val context: Context,
    private val idToken: String,
    private val logoutRedirectUri: String?,
) : GidLauncher {

    /**
     * Re-read from GidConfigProvider on each access, so the check uses the config current at
     * launch time.
     */
    private val config: GidConfig
        get() = GidConfigProvider.getConfig()

    private val uriFactory: UriFactory by lazy { GidServiceLocator.inject(UriFactory::class.java) }

    override fun launch(gidFlags: Int): Boolean {

        return try {

            // Only the configured base URL is validated here, not the logout URI built below.
            if (GidUtils.validateAuthUrl(config.baseUrl)) {

                context.startActivity(
                    WebActivity.createWebActivityIntent(
                        context,
                        uriFactory.createLogoutUri(idToken, logoutRedirectUri).toString(),
                        gidFlags
                    )
                )

            } else {

                GidLogger.e("Invalid url")

                // error throws IllegalStateException, which the catch turns into false after
                // logging a second message.
                error(Unit)
            }

            true
        } catch (e: Exception) {

            GidLogger.e("Failed to launch browser")

            false
        }
    }
}
