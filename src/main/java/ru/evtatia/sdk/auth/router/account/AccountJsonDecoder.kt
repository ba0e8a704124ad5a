package ru.evtatia.sdk.auth.router.account

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.deserializer.WrappedOffsetDateTime

/**
 * Decodes the JSON text of a navigation argument; the text "null" gives null.
 */
internal object AccountJsonDecoder {
    fun decode(type: WrappedOffsetDateTime.Companion, json: Json, text: String): WrappedOffsetDateTime? =
        json.decodeFromString(type.serializer().nullable, text)
}
