/*
 * Lets Navigation carry an optional WrappedOffsetDateTime as a route argument in JSON form.
 * Reading from a Bundle (get) and from a route (parseValue, after NavDecodeHelper.decode) both go
 * through AccountJsonDecoder.decode. Writing to a Bundle (put) and to a route (serializeAsValue)
 * use the nullable serializer with the injected Json, so null becomes the text null.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleStringReader
import ru.evtatia.sdk.auth.qrAuth.navigation.NavDecodeHelper

internal class WrappedOffsetDateTimeNullableC(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime?>(isNullableAllowed) {

    /**
     * If BundleStringReader.read returns null, decoding is skipped and null is returned.
     */
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? =
        BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { AccountJsonDecoder.decode(WrappedOffsetDateTime, json, it) }

    override fun parseValue(value: String): WrappedOffsetDateTime? {
        val raw = NavDecodeHelper.decode(value, "decode(...)", json)
        return AccountJsonDecoder.decode(WrappedOffsetDateTime, json, raw)
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?) {
        // Storing null puts the literal text null under the key instead of removing it.
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime?): String {
        // Escaping protects the JSON's quotes and braces in the route; null passes through
        // Uri.encode unchanged.
        return Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
    }
}
