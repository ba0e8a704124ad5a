package ru.evtatia.sdk.auth.qrAuth.navigation

import android.os.Bundle

/**
 * Reads a navigation argument's JSON text from the Bundle; null when the key is absent. The name
 * arguments name the parameters the caller passes on.
 */
internal object BundleStringReader {
    fun read(bundle: Bundle, bundleName: String, key: String, keyName: String, argumentKey: String): String? =
        bundle.getString(argumentKey)
}
