/*
 * Lets Navigation carry a List<CountryCallingCode> as a route argument in JSON form, using the
 * injected Json throughout. put/get move raw JSON through a Bundle, and
 * serializeAsValue/parseValue move URI-escaped JSON through the route string.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleStringReader
import ru.evtatia.sdk.auth.qrAuth.navigation.NavDecodeHelper

internal class CountryCallingCodeListNavType(
    isNullableAllowed: Boolean,
    private val json: Json,
) : NavType<List<CountryCallingCode>>(isNullableAllowed) {

    /**
     * The nullable list serializer lets a stored JSON null come back as null rather than failing.
     * A null read result skips decoding entirely.
     */
    override fun get(bundle: Bundle, key: String): List<CountryCallingCode>? =
        BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { json.decodeFromString(ListSerializer(CountryCallingCode.serializer()).nullable, it) }

    /**
     * Unlike get, this uses a non-null list serializer, so route text that decodes to the JSON
     * literal null throws instead of returning null.
     */
    override fun parseValue(value: String): List<CountryCallingCode> {
        return json.decodeFromString(ListSerializer(CountryCallingCode.serializer()), NavDecodeHelper.decode(value, "decode(...)", json))
    }

    override fun put(bundle: Bundle, key: String, value: List<CountryCallingCode>) {
        bundle.putString(key, json.encodeToString(ListSerializer(CountryCallingCode.serializer()), value))
    }

    /**
     * A one-element list becomes [{...}] and is then escaped, with [ turned into %5B and { into
     * %7B.
     */
    override fun serializeAsValue(value: List<CountryCallingCode>): String {
        return Uri.encode(json.encodeToString(ListSerializer(CountryCallingCode.serializer()), value))
    }
}
