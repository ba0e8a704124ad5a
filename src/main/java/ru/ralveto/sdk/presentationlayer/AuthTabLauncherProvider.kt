/*
 * Registers an AuthTabIntent result launcher on the given activity and passes each AuthResult to a
 * caller callback. getResultUri reads the redirect URI from that result.
 */
package ru.ralveto.sdk.presentationlayer

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.auth.AuthTabIntent

internal class AuthTabLauncherProvider(
    private val activity: AppCompatActivity
) {
    fun createAuthTabLauncher(onResult: (AuthTabIntent.AuthResult) -> Unit): ActivityResultLauncher<Intent> {
        return AuthTabIntent.registerActivityResultLauncher(activity) { result ->
            onResult(result)
        }
    }

    /**
     * Result URI, or null when the result carries none.
     */
    fun getResultUri(result: AuthTabIntent.AuthResult): Uri? {
        return result.resultUri
    }
}
