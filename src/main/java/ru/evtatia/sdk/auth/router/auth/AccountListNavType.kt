/*
 * Converts a List<Account> navigation argument to and from JSON text, using the injected Json
 * instance for every encode and decode. put and get keep the list as a JSON string in a Bundle
 * under the argument key, while serializeAsValue and parseValue carry it as text inside a route.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.model.Account
import ru.evtatia.sdk.auth.qrAuth.navigation.NavDecodeHelper
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleStringReader

internal class AccountListNavType(
    isNullableAllowed: Boolean,
    private val json: Json,
) : NavType<List<Account>>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): List<Account>? {
        // If BundleStringReader.read yields null, the safe call skips decoding and get returns
        // null; otherwise the text is decoded into a nullable list.
        return BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { json.decodeFromString<List<Account>?>(it) }
    }

    override fun parseValue(value: String): List<Account> {
        return json.decodeFromString<List<Account>>(NavDecodeHelper.decodeArgument(value, "decode(...)", json))
    }

    override fun put(bundle: Bundle, key: String, value: List<Account>) {
        bundle.putString(key, json.encodeToString(value))
    }

    override fun serializeAsValue(value: List<Account>): String {
        return Uri.encode(json.encodeToString(value))
    }
}
