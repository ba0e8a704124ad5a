/*
 * Builds a navigation argument type that carries a kotlinx-serializable value as JSON; put and get
 * keep raw JSON in the Bundle, while serializeAsValue and parseValue URI-encode and decode it for
 * route strings.
 */
package ru.evtatia.sdk.auth.utils

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Makes [NavType] for type [T] that is passed as a JSON string.
 */
internal inline fun <reified T> navTypeOf(
    isNullableAllowed: Boolean,
    json: Json = Json,
): NavType<T> {
    return object : NavType<T>(isNullableAllowed) {
        override fun get(bundle: Bundle, key: String): T? {
            val value = bundle.getString(key)
            // A missing key gives null instead of a decoding attempt.
            return value?.let { json.decodeFromString<T>(it) }
        }

        override fun parseValue(value: String): T {
            // The value is URI-decoded first, undoing serializeAsValue, so JSON characters such as
            // quotes and braces survive the route.
            return json.decodeFromString<T>(Uri.decode(value))
        }

        override fun put(bundle: Bundle, key: String, value: T) {
            val serialized = json.encodeToString<T>(value)
            bundle.putString(key, serialized)
        }

        override fun serializeAsValue(value: T): String {
            val enc = json.encodeToString<T>(value)
            return Uri.encode(enc)
        }
    }
}
