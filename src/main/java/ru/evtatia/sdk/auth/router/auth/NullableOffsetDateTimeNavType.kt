/*
 * Stores a WrappedOffsetDateTime? navigation argument as JSON. Bundles keep the plain JSON text,
 * and route strings carry it URI-encoded. Both directions use the nullable serializer, so null is
 * written and read back as JSON null.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

class NullableOffsetDateTimeNavType(
    nullable: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime?>(isNullableAllowed = nullable) {

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        // A missing key returns null, and a stored "null" string also decodes to null.
        return bundle.getString(key)?.let { json.decodeFromString<WrappedOffsetDateTime?>(it) }
    }

    override fun parseValue(value: String): WrappedOffsetDateTime? {
        // Malformed JSON makes decodeFromString throw, so a bad route value fails parsing instead
        // of becoming null.
        return json.decodeFromString<WrappedOffsetDateTime?>(Uri.decode(value))
    }

    override fun put(bundle: Bundle, key: String, value: WrappedOffsetDateTime?) {
        bundle.putString(
            key,
            json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value),
        )
    }

    override fun serializeAsValue(value: WrappedOffsetDateTime?): String {
        // Uri.encode escapes the JSON quotes and braces so the value fits inside a route string;
        // parseValue reverses it.
        return Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer().nullable, value))
    }
}
