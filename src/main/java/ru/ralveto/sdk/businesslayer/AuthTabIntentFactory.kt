/*
 * Builds an AuthTabIntent with default builder settings and no customisation.
 */
package ru.ralveto.sdk.businesslayer

import androidx.browser.auth.AuthTabIntent

internal object AuthTabIntentFactory {
    fun create(): AuthTabIntent {
        return AuthTabIntent.Builder()
            .build()
    }
}
