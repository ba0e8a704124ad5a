/*
 * Recognises the Cache-Control header by name, which lets cached responses be checked for caching
 * directives.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.cache.emulator.utils

import io.ktor.http.Headers
import io.ktor.http.HttpHeaders

private val cacheControlHeaderLowercase = HttpHeaders.CacheControl.lowercase()

/**
 * Only two exact spellings match, the canonical one and the all-lowercase one, so a name like
 * cache-Control is not recognised.
 */
internal fun String.isCacheControlHeader(): Boolean = this == HttpHeaders.CacheControl
        || this == cacheControlHeaderLowercase

internal fun Headers.hasCacheControl(): Boolean {
    // Only header names are checked; the header values are ignored.
    return entries().any { (key, _) ->
        key.isCacheControlHeader()
    }
}
