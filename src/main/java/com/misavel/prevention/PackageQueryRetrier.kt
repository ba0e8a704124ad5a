/*
 * Asks a PackageProbe for the installed package list, retrying up to five times with a 500 ms
 * pause. Only a plain RuntimeException or a null result leads to another try. Any other failure
 * returns the probe's default list at once.
 */
package com.misavel.prevention

import android.content.pm.PackageManager
import kotlinx.coroutines.delay

internal class PackageQueryRetrier {

    suspend fun queryWithRetry(
        pm: PackageManager,
        provider: PackageProbe,
    ): List<String> {
        var packages: List<String>? = null
        var retryCount = 1

        // retryCount starts at 1, so tries run for counts 1 through 5.
        while (retryCount < 6) {
            val exception = runCatching {
                packages = provider.listPackages(pm)
            }.exceptionOrNull()

            if (exception != null) {
                LogUtils.logError(this, exception.message.toString(), null, null)
                // The class names must match exactly, so subclasses of RuntimeException also end
                // the loop with the defaults.
                if (exception::class.java.name != RuntimeException::class.java.name) {
                    return provider.defaultPackages()
                }
                packages = null
            }

            if (packages != null) {
                break
            }

            // This pause also runs after the fifth failed try, before the loop exits.
            delay(500)

            retryCount++
        }

        // Still null only when every try threw RuntimeException or returned null.
        return packages ?: provider.defaultPackages()
    }

    companion object
}
