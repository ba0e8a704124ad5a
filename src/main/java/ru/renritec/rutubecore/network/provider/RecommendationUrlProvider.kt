package ru.renritec.rutubecore.network.provider

/**
 * Declares no members, so implementations add only the type itself.
 */
interface RecommendationUrlProvider
