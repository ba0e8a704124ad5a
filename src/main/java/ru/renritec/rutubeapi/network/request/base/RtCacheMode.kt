/*
 * Cache modes for requests; NONE makes BaseRequest send a no-cache header.
 */
package ru.renritec.rutubeapi.network.request.base

enum class RtCacheMode {
    NONE, FULL
}
