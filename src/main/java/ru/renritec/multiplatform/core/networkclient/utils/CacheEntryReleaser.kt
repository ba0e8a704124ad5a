package ru.renritec.multiplatform.core.networkclient.utils

import io.github.aakira.napier.Napier

/**
 * Written from its callers: closes the body-read timing opened by ResponseLogger, logging how long
 * the body of [tag] took to read and decode.
 */
object CacheEntryReleaser {

    fun release(startTime: Long, tag: String) {
        Napier.d("body read finished: $tag in ${System.currentTimeMillis() - startTime} ms")
    }
}
