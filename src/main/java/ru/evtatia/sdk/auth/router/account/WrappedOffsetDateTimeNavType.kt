/*
 * Lets Navigation carry WrappedOffsetDateTime arguments by storing them as JSON text written and
 * read with the injected Json instance.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

class WrappedOffsetDateTimeNavType(
    isNullableAllowed: Boolean,
    private val json: Json,
) : NavType<WrappedOffsetDateTime>(
    isNullableAllowed = isNullableAllowed,
) {
    override fun get(
        bundle: Bundle,
        key: String,
    ): WrappedOffsetDateTime? {
        // Returns null when the key is absent or holds null. Bundle values are plain JSON with no
        // URI encoding.
        return bundle.getString(key)?.let { serializedString ->
            json.decodeFromString(WrappedOffsetDateTime.serializer(), serializedString)
        }
    }

    /**
     * Reverses serializeAsValue: the route string is URI-decoded before JSON parsing, so a value
     * passes through both methods unchanged.
     */
    override fun parseValue(value: String): WrappedOffsetDateTime {
        return json.decodeFromString(
            deserializer = WrappedOffsetDateTime.serializer(),
            string = Uri.decode(value),
        )
    }

    override fun put(
        bundle: Bundle,
        key: String,
        value: WrappedOffsetDateTime,
    ) {
        bundle.putString(key, json.encodeToString(WrappedOffsetDateTime.serializer(), value))
    }

    /**
     * URI encoding keeps JSON characters such as quotes and braces from breaking the route string.
     */
    override fun serializeAsValue(value: WrappedOffsetDateTime): String {
        return Uri.encode(
            json.encodeToString(
                serializer = WrappedOffsetDateTime.serializer(),
                value = value,
            ),
        )
    }
}
