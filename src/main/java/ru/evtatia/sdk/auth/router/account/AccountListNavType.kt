/*
 * Lets Navigation carry a List<Account> as a route argument by turning it into JSON with the
 * injected Json. put and get keep the raw JSON in a Bundle, while serializeAsValue and parseValue
 * handle the URI-escaped route-string form.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleStringReader
import ru.evtatia.sdk.auth.qrAuth.navigation.NavDecodeHelper

internal class AccountListNavType(
    isNullableAllowed: Boolean,
    private val json: Json,
) : NavType<List<Account>>(isNullableAllowed) {

    /**
     * Decodes with a nullable list serializer, so a stored JSON null gives null instead of
     * throwing. A null from BundleStringReader.read skips decoding and also gives null.
     */
    override fun get(bundle: Bundle, key: String): List<Account>? =
        BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { json.decodeFromString(ListSerializer(Account.serializer()).nullable, it) }

    override fun parseValue(value: String): List<Account> {
        return json.decodeFromString(ListSerializer(Account.serializer()), NavDecodeHelper.decode(value, "decode(...)", json))
    }

    override fun put(bundle: Bundle, key: String, value: List<Account>) {
        bundle.putString(key, json.encodeToString(ListSerializer(Account.serializer()), value))
    }

    /**
     * Escapes the JSON so it can sit inside a route, e.g. an empty list encodes to [] and then to
     * %5B%5D.
     */
    override fun serializeAsValue(value: List<Account>): String {
        return Uri.encode(json.encodeToString(ListSerializer(Account.serializer()), value))
    }
}
