/*
 * Responses carrying an access token cookie get a Gson-serialized TokenModel JSON body in place of
 * their own, with a refresh token that may be null. The cookie lookup is by substring over the
 * Set-Cookie headers.
 */
package ru.renritec.dranevik.network.interceptors

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import ru.renritec.dranevik.network.api.TokenModel

// Интерцептор, который ищет в ответе hhtp кук jwt и refreshToken, вставляет их в тело http
internal class TokenFinderInterceptor(
    private val gson: Gson,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(request = chain.request())

        val accessToken = response.findCookieValueByName(TOKEN_COOKIE_NAME)
            ?: return response

        val newBody = createTokenResponseBody(
            token = accessToken,
            refreshToken = response.findCookieValueByName(REFRESH_TOKEN_COOKIE_NAME)
        )

        // Only the body is replaced; the status and headers, Set-Cookie included, are kept.
        return response.newBuilder().body(newBody).build()
    }

    fun createTokenResponseBody(
        token: String,
        refreshToken: String?,
    ): ResponseBody {
        val newJsonBody = gson.toJson(TokenModel(token, refreshToken))
        return newJsonBody.toResponseBody("application/json; charset=utf-8".toMediaType())
    }

    fun Response.findCookieValueByName(valueName: String): String? {
        val headers = headers("Set-Cookie")
        if (headers.isEmpty()) {
            return null
        }
        // Matching is by substring, so the first Set-Cookie header that contains the name anywhere
        // is used, and within it the first segment that contains the name.
        val cookies = headers.firstOrNull { it.contains(valueName) } ?: return null
        val token = cookies.split(";").firstOrNull { it.contains(valueName) }
            ?: return null
        // Skips the name and one more character; for the segment "jwt=abc" with name "jwt", it
        // skips four characters and returns "abc".
        return token.substring(startIndex = valueName.length + 1)
    }

    companion object {
        private const val TOKEN_COOKIE_NAME = "jwt"
        private const val REFRESH_TOKEN_COOKIE_NAME = "refreshToken"
    }
}
