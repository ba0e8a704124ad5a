/*
 * Abstract wrapper around a Ktor response that leaves request and response times, URL, headers,
 * status and body readers for subclasses to supply. Its one concrete helper, getCookieValue, scans
 * the header values for the first "name=" match and returns the text up to the next semicolon.
 */
package ru.renritec.mutliplatform.core.networkclient.api

import io.ktor.client.statement.HttpResponse
import model.NetworkClientHeaders as Headers
import model.NetworkStatusCode as Status
import model.ResponseDeserializer as Deserializer
import ru.renritec.mutliplatform.core.networkclient.api.NetworkGMTDate as Time

abstract class NetworkClientResponse {

    /** The Ktor response this one wraps; callers read its body with Ktor's content negotiation. */
    abstract val httpResponse: HttpResponse

    abstract val requestTime: Time

    abstract val requestUrl: String

    abstract val responseTime: Time

    abstract val headers: Headers

    abstract val status: Status

    abstract suspend fun body(): ByteArray

    abstract suspend fun <T : Any> body(deserializer: Deserializer<T>): T

    abstract suspend fun bodyAsText(): String

    abstract val contentLength: Long?

    inline fun <reified T> unwrap(): T {
        throw NullPointerException()
    }

    /**
     * Returns null when getAll() yields null or no value matches; for "sid=abc; Path=/" and name
     * "sid", the value starts at index 4, the semicolon sits at 7, and the result is "abc".
     */
    fun getCookieValue(name: String): String? {
        val cookies = headers.getAll()
        return cookies
            ?.firstNotNullOfOrNull {
                val cookieName = "$name="
                val indexOfName = it.indexOf(cookieName)
                if (indexOfName != -1) {
                    val indexStartString = indexOfName + cookieName.length
                    val indexEndString = it.indexOf(';', startIndex = indexStartString)
                    // Without a following semicolon, the value runs to the end of the header
                    // string.
                    val cookieValue = if (indexEndString == -1) {
                        it.substring(startIndex = indexStartString)
                    } else {
                        it.substring(
                            startIndex = indexStartString,
                            endIndex = indexEndString,
                        )
                    }
                    // A blank value becomes null, so firstNotNullOfOrNull moves on to the next
                    // header value; a comma cuts the result, so "a,b" gives "a".
                    cookieValue.takeIf { value ->
                        value.isNotBlank()
                    }?.substringBefore(",")
                } else {
                    null
                }
            }
    }

}
