package ru.renritec.rutubeapi.network.common

/**
 * URL schemes of an endpoint.
 */
enum class SCHEME {
    HTTP, HTTPS;

    val lowerCaseName: String
        get() = name.lowercase()
}
