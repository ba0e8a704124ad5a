package ru.renritec.rutubeapi.network.request.base

/**
 * Whether a request carries the authorization token: never, when there is one, or always.
 */
enum class RtRequestAuthMode {
    FORBIDDEN, ALLOWED, REQUIRED
}
