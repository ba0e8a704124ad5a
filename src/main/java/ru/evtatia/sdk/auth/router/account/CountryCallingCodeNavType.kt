/*
 * Lets Navigation carry an optional CountryCallingCode as a route argument by encoding it to JSON
 * with the injected Json. The Bundle path (put/get) stores plain JSON, and the route path
 * (serializeAsValue/parseValue) uses escaped JSON.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleStringReader
import ru.evtatia.sdk.auth.qrAuth.navigation.NavDecodeHelper

/**
 * isNullableAllowed goes straight to NavType, which uses it to decide whether the argument may be
 * null.
 */
internal class CountryCallingCodeNavType(
    isNullableAllowed: Boolean,
    private val json: Json,
) : NavType<CountryCallingCode?>(isNullableAllowed) {

    override fun get(bundle: Bundle, key: String): CountryCallingCode? =
        BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { json.decodeFromString(CountryCallingCode.serializer().nullable, it) }

    override fun parseValue(value: String): CountryCallingCode? {
        return json.decodeFromString(CountryCallingCode.serializer().nullable, NavDecodeHelper.decode(value, "decode(...)", json))
    }

    /**
     * Null is stored as the JSON text null, which reads back as null through the nullable
     * serializer in get.
     */
    override fun put(bundle: Bundle, key: String, value: CountryCallingCode?) {
        bundle.putString(key, json.encodeToString(CountryCallingCode.serializer().nullable, value))
    }

    /**
     * Null serializes to null, which Uri.encode leaves unchanged because it is plain letters.
     */
    override fun serializeAsValue(value: CountryCallingCode?): String {
        return Uri.encode(json.encodeToString(CountryCallingCode.serializer().nullable, value))
    }
}
