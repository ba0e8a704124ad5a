/*
 * Maps a nullable WrappedOffsetDateTime navigation argument to JSON text and back with the
 * injected Json instance. put and serializeAsValue encode with json.encodeToString, and the route
 * form is escaped with Uri.encode. Decoding in both get and parseValue is handed to
 * AccountJsonDecoder.decode with WrappedOffsetDateTime.Companion.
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

internal class WrappedOffsetDateTimeNullableCopyNavType(
    isNullableAllowed: Boolean,
    private val json: Json,
) : NavType<WrappedOffsetDateTime?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        // When BundleStringReader.read gives null, get returns null without calling
        // AccountJsonDecoder.decode at all.
        return BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { AccountJsonDecoder.decode(WrappedOffsetDateTime.Companion, json, it) }
    }

    override fun parseValue(value: String): WrappedOffsetDateTime? {
        // parseValue has no safe call, so the result of NavDecodeHelper.decodeArgument always
        // reaches AccountJsonDecoder.decode, and the route decoding matches the Bundle decoding.
        return NavDecodeHelper.decodeArgument(value, "decode(...)", json).let { AccountJsonDecoder.decode(WrappedOffsetDateTime.Companion, json, it) }
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?) {
        bundle.putString(key, json.encodeToString(value))
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime?): String {
        return Uri.encode(json.encodeToString(value))
    }
}
