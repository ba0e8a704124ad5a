/*
 * Sends exceptions to Sentry only when the current config allows capturing.
 */
package ru.ralveto.sdk.datalayer

import io.sentry.Scopes
import io.sentry.Sentry

import ru.ralveto.sdk.objects.GidConfig

object SentryManager {
    @JvmField
    var clientUseSentry = false
    @JvmField
    var scopes: Scopes? = null

    /**
     * The config is fetched again on every access, so changes made at runtime take effect on the
     * next capture.
     */
    private val config: GidConfig
        get() = GidConfigProvider.getConfig()

    fun captureException(error: Throwable) {
        if (config.sentryCapturingEnabled) {
            // When the host app uses Sentry itself, errors go to the assigned scopes and are
            // dropped while scopes is null; otherwise they go to the global Sentry instance.
            if (clientUseSentry) {
                scopes?.captureException(error)
            } else {
                Sentry.captureException(error)
            }
        }
    }
}
