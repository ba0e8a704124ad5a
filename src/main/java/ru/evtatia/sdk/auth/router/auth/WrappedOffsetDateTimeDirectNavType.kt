/*
 * Converts a non-null WrappedOffsetDateTime navigation argument to and from JSON text, always
 * encoding with json.encodeToString. Decoding follows two paths: get hands the Bundle string to
 * AccountJsonDecoder.decode with WrappedOffsetDateTime.Companion, while parseValue decodes route
 * text directly with json.decodeFromString.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.qrAuth.navigation.NavDecodeHelper
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleStringReader
import ru.evtatia.sdk.auth.router.account.AccountJsonDecoder

internal class WrappedOffsetDateTimeDirectNavType(
    isNullableAllowed: Boolean,
    private val json: Json,
) : NavType<WrappedOffsetDateTime>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        // Bundle reads go through AccountJsonDecoder.decode rather than json.decodeFromString, so
        // a change to one decoding path does not reach the other.
        return BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { AccountJsonDecoder.decode(WrappedOffsetDateTime.Companion, json, it) }
    }

    override fun parseValue(value: String): WrappedOffsetDateTime {
        // Route text is first passed to NavDecodeHelper.decodeArgument, then decoded as non-null,
        // so JSON null in the route throws.
        return json.decodeFromString<WrappedOffsetDateTime>(NavDecodeHelper.decodeArgument(value, "decode(...)", json))
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime) {
        bundle.putString(key, json.encodeToString(value))
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime): String {
        return Uri.encode(json.encodeToString(value))
    }
}
