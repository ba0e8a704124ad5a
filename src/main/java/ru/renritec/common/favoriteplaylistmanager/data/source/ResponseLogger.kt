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

    /** The callers' other name for [logResponse]. */
    fun log(response: HttpResponse, tag: String): Long = logResponse(response, tag)
}
