/*
 * Derives every host name and base URL from the single isDevHost flag, so implementers need supply
 * only that flag.
 */
package ru.renritec.app.config

interface AppConfig {
    val isDevHost: Boolean

    val host: String
        get() = if (isDevHost) "renritec.dev" else "renritec.ru"

    val clubHost: String
        get() = if (isDevHost) "club.renritec.dev" else "club.renritec.ru"

    val baseUrl: String
        get() = if (isDevHost) "http://renritec.dev/" else "http://renritec.ru/"
}
