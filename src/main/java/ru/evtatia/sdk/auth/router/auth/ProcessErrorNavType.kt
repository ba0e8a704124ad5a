/*
 * Turns a ProcessError navigation argument into JSON text and back through the injected Json
 * instance. put writes the JSON into a Bundle and get reads it back, while serializeAsValue
 * URI-encodes the same JSON for routes and parseValue decodes it.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.qrAuth.navigation.NavDecodeHelper
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleStringReader

internal class ProcessErrorNavType(
    isNullableAllowed: Boolean,
    private val json: Json,
) : NavType<ProcessError>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): ProcessError? {
        // Decoding targets ProcessError? to fit get's nullable return, and the safe call returns
        // null when BundleStringReader.read finds nothing.
        return BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { json.decodeFromString<ProcessError?>(it) }
    }

    override fun parseValue(value: String): ProcessError {
        // The target type is non-null, so route text that decodes to JSON null fails here instead
        // of yielding a null argument.
        return json.decodeFromString<ProcessError>(NavDecodeHelper.decodeArgument(value, "decode(...)", json))
    }

    override fun put(bundle: Bundle, key: String, value: ProcessError) {
        bundle.putString(key, json.encodeToString(value))
    }

    override fun serializeAsValue(value: ProcessError): String {
        return Uri.encode(json.encodeToString(value))
    }
}
