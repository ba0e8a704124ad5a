package ru.renritec.adsdk.sdk.internal.core.aderror.repository

/** Reports an ad error to the ad's error tracking URLs. */
internal interface AdErrorRepository {
    fun trackErrors(urls: Collection<String>?, errorCode: Int)
}
