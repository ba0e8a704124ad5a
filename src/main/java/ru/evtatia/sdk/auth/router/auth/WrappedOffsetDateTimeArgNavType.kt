/*
 * Stores a non-null WrappedOffsetDateTime navigation argument as JSON, using the non-nullable
 * serializer for route strings and for writing bundles. Route values are URI-encoded JSON, and
 * bundle values are plain JSON.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

class WrappedOffsetDateTimeArgNavType(
    nullable: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime>(isNullableAllowed = nullable) {

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        // Decoding targets the nullable type, so a missing key or a stored JSON null both return
        // null here.
        return bundle.getString(key)?.let { json.decodeFromString<WrappedOffsetDateTime?>(it) }
    }

    override fun parseValue(value: String): WrappedOffsetDateTime {
        // The non-nullable serializer is used here, so a JSON null in the route throws instead of
        // returning null.
        return json.decodeFromString(
            deserializer = WrappedOffsetDateTime.serializer(),
            string = Uri.decode(value)
        )
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime) {
        bundle.putString(
            key,
            json.encodeToString(
                WrappedOffsetDateTime.serializer(),
                value
            ),
        )
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime): String {
        // URI-encoding keeps the JSON intact inside the route; parseValue decodes it with
        // Uri.decode before deserializing.
        return Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer(), value))
    }
}
