/*
 * Lets Navigation carry an optional Account as a route argument. The injected Json turns it into
 * JSON for both the Bundle form (put/get) and the URI-escaped route form
 * (serializeAsValue/parseValue).
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleStringReader
import ru.evtatia.sdk.auth.qrAuth.navigation.NavDecodeHelper

internal class AccountNullableNavType(
    isNullableAllowed: Boolean,
    private val json: Json,
) : NavType<Account?>(isNullableAllowed) {

    /**
     * A missing string from BundleStringReader.read short-circuits to null before any decoding.
     */
    override fun get(bundle: Bundle, key: String): Account? =
        BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { json.decodeFromString(Account.serializer().nullable, it) }

    override fun parseValue(value: String): Account? {
        return json.decodeFromString(Account.serializer().nullable, NavDecodeHelper.decode(value, "decode(...)", json))
    }

    /**
     * A null value is written as the JSON text null, which get then decodes back to null through
     * the nullable serializer.
     */
    override fun put(bundle: Bundle, key: String, value: Account?) {
        bundle.putString(key, json.encodeToString(Account.serializer().nullable, value))
    }

    /**
     * Escaping keeps JSON quotes and braces from breaking the route, e.g. a double quote becomes
     * %22.
     */
    override fun serializeAsValue(value: Account?): String {
        return Uri.encode(json.encodeToString(Account.serializer().nullable, value))
    }
}
