package ru.renritec.rutubeapi.network.common

/**
 * HTTP methods of a request; the name is sent as is.
 */
enum class METHOD {
    GET, POST, PUT, PATCH, DELETE, HEAD
}
