package ru.renritec.rutubecore.network.provider

/**
 * Gives the route of a video's recommendation feed.
 */
interface RecommendationUrlProvider {
    /** The recommendation feed route of [videoHash]; [needCheckAuth] is the caller's sign-in check, the route is the same. */
    fun provideUrl(videoHash: String, needCheckAuth: Boolean): String
}
