package ru.renritec.rutubecore.config

interface AppConfig {
    val host: String
    val feedPlatrorm: String
    val appType: String

    /**
     * A function rather than a property, so implementations may compute the value on each call.
     */
    fun analyticsEnabled(): Boolean

    /** Whether requests carry the signed-in user's token. */
    fun authorizationSupported(): Boolean = true
}
