package ru.renritec.common.favoriteplaylistmanager.data.source

import io.ktor.client.statement.HttpResponse

/**
 * Written from its callers (the repositories that decode a response body off the main thread):
 * names the response whose body is read, for the body-read timing log ([ResponseLogger] and
 * CacheEntryReleaser).
 */
object ResponseBodyReader {

    /** The tag of the response: its method and request URL, e.g. "GET https://host/api/x/". */
    fun read(response: HttpResponse): String =
        "${response.call.request.method.value} ${response.call.request.url}"

    /** The callers' other name for [read]. */
    fun readBody(response: HttpResponse): String = read(response)
}
