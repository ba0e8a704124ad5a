/*
 * Lets Navigation carry a ProcessError as a route argument in JSON form, encoded by the injected
 * Json. put/get hold plain JSON in a Bundle, and serializeAsValue/parseValue use URI-escaped JSON
 * in the route.
 */
package ru.evtatia.sdk.auth.router.account

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavType
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import ru.evtatia.sdk.auth.api.model.ProcessError
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleStringReader
import ru.evtatia.sdk.auth.qrAuth.navigation.NavDecodeHelper

internal class ProcessErrorNavType(
    isNullableAllowed: Boolean,
    private val json: Json,
) : NavType<ProcessError>(isNullableAllowed) {

    /**
     * Although the argument type is non-null, get decodes with a nullable serializer, so a stored
     * JSON null returns null rather than throwing.
     */
    override fun get(bundle: Bundle, key: String): ProcessError? =
        BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { json.decodeFromString(ProcessError.serializer().nullable, it) }

    /**
     * Uses the non-null serializer, so text that decodes to null throws here.
     */
    override fun parseValue(value: String): ProcessError {
        return json.decodeFromString(ProcessError.serializer(), NavDecodeHelper.decode(value, "decode(...)", json))
    }

    /**
     * Writes only an object, never the JSON text null.
     */
    override fun put(bundle: Bundle, key: String, value: ProcessError) {
        bundle.putString(key, json.encodeToString(ProcessError.serializer(), value))
    }

    override fun serializeAsValue(value: ProcessError): String {
        return Uri.encode(json.encodeToString(ProcessError.serializer(), value))
    }
}
