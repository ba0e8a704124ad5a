package ru.renritec.adsdk.sdk.internal.core.adevent.datasource

/** Calls an ad's event tracking URL. */
internal interface AdEventDataSource {
    suspend fun callUrl(url: String): Result<Int>
}
