package ru.evtatia.sdk.auth.qrAuth.navigation

import android.net.Uri
import kotlinx.serialization.json.Json

/**
 * Turns a route segment back into the JSON text that serializeAsValue percent-encoded.
 */
internal object NavDecodeHelper {
    fun decode(value: String, expression: String, json: Json): String = Uri.decode(value)

    fun decodeArgument(value: String, expression: String, json: Json): String = decode(value, expression, json)
}
