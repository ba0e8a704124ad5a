/*
 * Maps a nullable ApplicationInfo navigation argument to JSON text and back through the injected
 * Json instance. put and get store it as a Bundle string, while serializeAsValue and parseValue
 * carry it URI-encoded in a route.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.model.ApplicationInfo
import ru.evtatia.sdk.auth.qrAuth.navigation.NavDecodeHelper
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleStringReader

internal class ApplicationInfoNullableNavType(
    isNullableAllowed: Boolean,
    private val json: Json,
) : NavType<ApplicationInfo?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): ApplicationInfo? {
        return BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { json.decodeFromString<ApplicationInfo?>(it) }
    }

    override fun parseValue(value: String): ApplicationInfo? {
        // The raw route text goes through NavDecodeHelper.decodeArgument before JSON decoding, and
        // the nullable target type lets the text null produce a null result.
        return json.decodeFromString<ApplicationInfo?>(NavDecodeHelper.decodeArgument(value, "decode(...)", json))
    }

    override fun put(bundle: Bundle, key: String, value: ApplicationInfo?) {
        // Because the value type is nullable, a null argument is written as the JSON literal null,
        // which the nullable decode in get turns back into null.
        bundle.putString(key, json.encodeToString(value))
    }

    override fun serializeAsValue(value: ApplicationInfo?): String {
        return Uri.encode(json.encodeToString(value))
    }
}
