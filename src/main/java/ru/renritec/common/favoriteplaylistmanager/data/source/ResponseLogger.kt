package ru.renritec.common.favoriteplaylistmanager.data.source

import io.github.aakira.napier.Napier
import io.ktor.client.statement.HttpResponse

/**
 * Written from its callers: logs that the body of a response starts being read and hands back the
 * start time, which CacheEntryReleaser takes once the body is decoded.
 */
object ResponseLogger {

    /** Logs the start of the body read of [tag] (status included); returns the start time in ms. */
    fun logResponse(response: HttpResponse, tag: String): Long {
        val startTime = System.currentTimeMillis()
        Napier.d("body read started: $tag (${response.status.value})")
        return startTime
    }

    /** The other callers' name for [logResponse]; their `body` is the tag [ResponseBodyReader.read] gives. */
    fun log(response: HttpResponse, body: String): Long = logResponse(response, body)

    /** The body-reading callers' form: logs the end of the read of [tag] begun at [startTime], with the status the fetch left. */
    fun log(tag: String, startTime: Long, status: Int?) {
        Napier.d("body read finished: $tag in ${System.currentTimeMillis() - startTime} ms ($status)")
    }

    /** The request-side callers' form: logs that the read of [tag] started at [startTime] (ms). */
    fun log(startTime: Long, tag: String) {
        Napier.d("body read started: $tag at $startTime")
    }
}
