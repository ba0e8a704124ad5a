/*
 * Decodes the second dot-separated part of a JWT-style token as URL-safe Base64 JSON and builds a
 * GidToken from its "sub" field. Any failure, such as fewer than two parts or a missing "sub", is
 * logged and returns null.
 */
package ru.ralveto.sdk.datalayer

import android.util.Base64

import org.json.JSONObject

import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidToken

internal class TokenParser {

    companion object Fields {

        const val sub = "sub"
    }

    fun parseToken(token: String) =
        try {
            token.split(".")
                .let { Base64.decode(it[1], Base64.URL_SAFE) }
                .let { JSONObject(String(it, Charsets.UTF_8)) }
                .let {
                    GidToken(
                        sub = it.getString(sub)
                    )
                }
        } catch (e: Throwable) {
            GidLogger.e(e)
            null
        }
}
