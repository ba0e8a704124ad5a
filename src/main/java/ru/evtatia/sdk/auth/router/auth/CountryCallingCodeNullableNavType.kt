/*
 * Converts a nullable CountryCallingCode navigation argument to JSON text and back with the
 * injected Json instance. It stores a plain string in Bundles and URI-encoded text in routes, and
 * the JSON shape follows the serializer that Json resolves for CountryCallingCode.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.qrAuth.navigation.NavDecodeHelper
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleStringReader

internal class CountryCallingCodeNullableNavType(
    isNullableAllowed: Boolean,
    private val json: Json,
) : NavType<CountryCallingCode?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): CountryCallingCode? {
        // A null from BundleStringReader.read short-circuits to null, and a stored JSON null also
        // decodes to null because the target type is nullable.
        return BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { json.decodeFromString<CountryCallingCode?>(it) }
    }

    override fun parseValue(value: String): CountryCallingCode? {
        return json.decodeFromString<CountryCallingCode?>(NavDecodeHelper.decodeArgument(value, "decode(...)", json))
    }

    override fun put(bundle: Bundle, key: String, value: CountryCallingCode?) {
        // For a null value, encodeToString writes the text null, so the key is still set in the
        // Bundle.
        bundle.putString(key, json.encodeToString(value))
    }

    override fun serializeAsValue(value: CountryCallingCode?): String {
        return Uri.encode(json.encodeToString(value))
    }
}
