/*
 * Stores an Account? navigation argument as JSON. Bundles hold the raw JSON text, and route
 * strings hold the same JSON URI-encoded. Both directions use the nullable serializer, so a null
 * account round-trips as JSON null.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.model.Account

class NullableAccountNavType(
    nullable: Boolean,
    private val json: Json
) : NavType<Account?>(isNullableAllowed = nullable) {

    override fun get(bundle: Bundle, key: String): Account? {
        // A key missing from the bundle gives null without any decoding.
        return bundle.getString(key)?.let { json.decodeFromString<Account?>(it) }
    }

    /**
     * Uri.decode undoes the escaping added by serializeAsValue before the JSON is parsed.
     */
    override fun parseValue(value: String): Account? {
        return json.decodeFromString<Account?>(
            Uri.decode(value)
        )
    }

    override fun put(bundle: Bundle, key: String, value: Account?) {
        bundle.putString(
            key,
            json.encodeToString(Account.serializer().nullable, value),
        )
    }

    override fun serializeAsValue(value: Account?): String {
        return Uri.encode(json.encodeToString(Account.serializer().nullable, value))
    }
}
