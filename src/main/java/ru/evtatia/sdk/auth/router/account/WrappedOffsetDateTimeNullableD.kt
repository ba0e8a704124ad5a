/*
 * Lets Navigation carry an optional WrappedOffsetDateTime as a route argument. Bundle text in get
 * and route text in parseValue, after NavDecodeHelper.decode, are both decoded by
 * AccountJsonDecoder.decode. put and serializeAsValue encode with the nullable serializer of the
 * injected Json, so a null argument becomes the JSON text null.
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

internal class WrappedOffsetDateTimeNullableD(
    isNullableAllowed: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime?>(isNullableAllowed) {

    /**
     * A missing string from BundleStringReader.read yields null without reaching
     * AccountJsonDecoder.decode.
     */
    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? =
        BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { AccountJsonDecoder.decode(WrappedOffsetDateTime, json, it) }

    override fun parseValue(value: String): WrappedOffsetDateTime? {
        val raw = NavDecodeHelper.decode(value, "decode(...)", json)
        return AccountJsonDecoder.decode(WrappedOffsetDateTime, json, raw)
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?) {
        // A null value is kept as the literal text null under the key.
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime?): String {
        // Percent-escapes the JSON for the route, e.g. a double quote becomes %22, while null
        // stays null.
        return Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
    }
}
