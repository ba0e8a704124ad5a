/*
 * HTTP Cache-Control header name and its no-cache directive value.
 */
package ru.renritec.rutubeapi.network.utils

class NetworkConstants {
    companion object {
        const val CACHE_CONTROL_HEADER = "Cache-Control"
        const val CACHE_CONTROL_NO_CACHE = "no-cache"
    }
}
