package ru.renritec.adsdk.sdk.internal.core.aderror.datasource

/** Calls an ad's error tracking URL. */
internal interface AdErrorDataSource {
    suspend fun callUrl(url: String): Result<Int>
}
