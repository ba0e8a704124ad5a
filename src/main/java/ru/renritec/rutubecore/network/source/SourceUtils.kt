/*
 * Normalizes URLs taken from feeds: it adds a scheme, resolves relative paths against the right
 * host, and picks the routes that get a Cache-Control header.
 */
package ru.renritec.rutubecore.network.source

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.rutubeapi.network.common.SCHEME

/**
 * Null gives null, because neither check is met by a null comparison. A value that starts with a
 * SCHEME name is returned as is, and any other value gets the HTTPS name prefixed.
 */
fun formatNextUrl(next: String?): String? {
    return when {
        SCHEME.values().any { next?.startsWith(it.lowerCaseName) == true } -> {
            next
        }

        SCHEME.values().any { next?.startsWith(it.lowerCaseName) == false } -> {
            "${SCHEME.HTTPS.lowerCaseName}$next"
        }

        else -> null
    }
}

/**
 * Drops one leading slash; for example, "/pangolin/api/x" becomes renritecHost followed by
 * "pangolin/api/x".
 */
fun repairApiUrl(url: String, hostProvider: RenritecHostProvider): String {
    return if (url.startsWith(hostProvider.hostWithApiPath) ||
        url.startsWith(hostProvider.renritecHost)
    ) {
        url
    } else if (url.contains("pangolin")) {
        "${hostProvider.renritecHost}${url.removePrefix("/")}"
    } else {
        "${hostProvider.hostWithApiPath}${url.removePrefix("/")}"
    }
}

/**
 *  Нужно ли добавлять хедер заголовок "Cache-Control"
 */
fun isNeedAddCacheControlHeader(url: String): Boolean {
    // Substring tests run over the whole URL, including the query.
    return when {
        url.contains("subscription/cards") -> true

        url.contains("subscription/video") -> true

        url.contains("video/history") -> true

        url.contains("playlist/future") -> true

        url.contains("metainfo/playlist/favorite") -> true

        else -> false
    }
}
