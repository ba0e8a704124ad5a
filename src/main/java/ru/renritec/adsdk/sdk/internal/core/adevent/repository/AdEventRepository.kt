package ru.renritec.adsdk.sdk.internal.core.adevent.repository

/** Reports an ad event to the ad's tracking URLs of that event. */
internal interface AdEventRepository {
    fun trackEvents(event: String, urls: Collection<String>?)
}
