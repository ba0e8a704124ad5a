/*
 * Converts a nullable BindSocialAccountResult navigation argument to and from JSON through the
 * injected Json instance. Bundles hold the JSON as a plain string, and routes hold the same JSON
 * escaped with Uri.encode.
 */
package ru.evtatia.sdk.auth.router.auth

import android.net.Uri
import android.os.Bundle

import androidx.navigation.NavType

import kotlinx.serialization.json.Json

import ru.evtatia.sdk.auth.api.account.socialAccount.model.BindSocialAccountResult
import ru.evtatia.sdk.auth.qrAuth.navigation.NavDecodeHelper
import ru.evtatia.sdk.auth.qrAuth.navigation.BundleStringReader

internal class BindSocialAccountResultNullableNavType(
    isNullableAllowed: Boolean,
    private val json: Json,
) : NavType<BindSocialAccountResult?>(isNullableAllowed) {
    override fun get(bundle: Bundle, key: String): BindSocialAccountResult? {
        return BundleStringReader.read(bundle, "bundle", key, "key", key)?.let { json.decodeFromString<BindSocialAccountResult?>(it) }
    }

    override fun parseValue(value: String): BindSocialAccountResult? {
        // parseValue passes the route text to NavDecodeHelper.decodeArgument first and only then
        // decodes JSON, so malformed text throws from decodeFromString rather than returning null.
        return json.decodeFromString<BindSocialAccountResult?>(NavDecodeHelper.decodeArgument(value, "decode(...)", json))
    }

    override fun put(bundle: Bundle, key: String, value: BindSocialAccountResult?) {
        bundle.putString(key, json.encodeToString(value))
    }

    override fun serializeAsValue(value: BindSocialAccountResult?): String {
        // Uri.encode escapes the JSON's quotes, braces, colons and slashes so the value can sit
        // inside a route without splitting it.
        return Uri.encode(json.encodeToString(value))
    }
}
