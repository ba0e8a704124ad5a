package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

/**
 * Non-null variant. The route value must decode to a WrappedOffsetDateTime, otherwise parseValue
 * throws a serialization exception.
 */
class WrappedOffsetDateTimeNavType(
    nullable: Boolean,
    private val json: Json
) : NavType<WrappedOffsetDateTime>(isNullableAllowed = nullable) {

    override fun get(bundle: Bundle, key: String): WrappedOffsetDateTime? {
        // Still returns null when the key is absent, as NavType.get allows.
        return bundle.getString(key)?.let { json.decodeFromString<WrappedOffsetDateTime?>(it) }
    }

    override fun parseValue(value: String): WrappedOffsetDateTime {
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
        // Must stay paired with Uri.decode in parseValue, or JSON quotes and braces would break
        // the route string.
        return Uri.encode(json.encodeToString(WrappedOffsetDateTime.serializer(), value))
    }
}
