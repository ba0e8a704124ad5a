/*
 * Lets Navigation pass a WrappedOffsetDateTime as a route argument encoded as JSON. put and
 * serializeAsValue always write with WrappedOffsetDateTime.serializer() and the injected Json. get
 * decodes Bundle text through AccountJsonDecoder.decode, and parseValue decodes route text through
 * NavDecodeHelper.decode followed by json.decodeFromString.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleStringReader
import ru.evtatia.sdk.auth.qrAuth.navigation.NavDecodeHelper

internal class WrappedOffsetDateTimeB(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime>(isNullableAllowed) {

    /**
     * No string under the key, as reported by BundleStringReader.read, yields null before any
     * decoding.
     */
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? =
        BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { AccountJsonDecoder.decode(WrappedOffsetDateTime, json, it) }

    /**
     * Decoding uses the non-null serializer, so a JSON null here throws.
     */
    override fun parseValue(value: String): WrappedOffsetDateTime {
        return json.decodeFromString(WrappedOffsetDateTime.serializer(), NavDecodeHelper.decode(value, "decode(...)", json))
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime) {
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer(), value))
    }

    /**
     * Route text must be URI-escaped, so braces and quotes in the JSON become percent sequences.
     */
    override fun serializeAsValue(value: WrappedOffsetDateTime): String {
        return Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer(), value))
    }
}
