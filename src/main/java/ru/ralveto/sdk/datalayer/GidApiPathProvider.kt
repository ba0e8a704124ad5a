/*
 * Maps each BackendPath value to a relative backend endpoint path taken from the SDK's Android
 * string resources, so callers holding an IPathProvider never read resources themselves. getPath
 * is one when expression; each branch reads its own resource through the stored Context and
 * returns the string unchanged when it is not blank.
 */
package ru.ralveto.sdk.datalayer

import android.content.Context
import ru.ralveto.sdk.R
import ru.ralveto.sdk.objects.GidConfig

class GidApiPathProvider(private val context: Context) : IPathProvider {

    /**
     * Recomputed from GidConfigProvider on every read, so a config replaced there is seen by later
     * calls.
     */
    val config: GidConfig get() = GidConfigProvider.getConfig()

    // A blank path resource reads the config's backend path and then fails with a NullPointerException
    override fun getPath(path: BackendPath): String {
        // The when has no else branch and serves as a return value, so it must cover every
        // BackendPath constant. A new constant needs its own case before this compiles.
        return when (path) {
            BackendPath.REQUEST_AUTH_OTP ->
                context.getString(R.string.gid_backend_auth_otp_path).run {
                    // takeIf returns the resource string itself when it has any non-whitespace
                    // character. An empty or spaces-only string becomes null and falls into the
                    // elvis branch.
                    takeIf { isNotBlank() } ?: run {
                        config.backendPath
                        throw NullPointerException()
                    }
                }
            // Same pattern as the branch above; only the resource read differs.
            BackendPath.REQUEST_AUTH_CODE ->
                context.getString(R.string.gid_backend_auth_code_path).run {
                    takeIf { isNotBlank() } ?: run {
                        config.backendPath
                        throw NullPointerException()
                    }
                }
            BackendPath.REQUEST_OAUTH2_CODE ->
                context.getString(R.string.gid_backend_oauth2_code_path).run {
                    takeIf { isNotBlank() } ?: run {
                        config.backendPath
                        throw NullPointerException()
                    }
                }
            BackendPath.REQUEST_SCORE ->
                context.getString(R.string.gid_backend_score_path).run {
                    takeIf { isNotBlank() } ?: run {
                        config.backendPath
                        throw NullPointerException()
                    }
                }
            BackendPath.REQUEST_REFRESH ->
                context.getString(R.string.gid_backend_refresh_path).run {
                    takeIf { isNotBlank() } ?: run {
                        config.backendPath
                        throw NullPointerException()
                    }
                }
            BackendPath.REQUEST_REVOKE ->
                context.getString(R.string.gid_backend_revoke_path).run {
                    takeIf { isNotBlank() } ?: run {
                        config.backendPath
                        throw NullPointerException()
                    }
                }
        }
    }

    companion object

}
