/*
 * Sends error-tracking URLs as plain GET requests by delegating callUrl to the inherited
 * callGetRequest helper.
 */
package ru.renritec.adsdk.sdk.internal.core.aderror.datasource

import okhttp3.OkHttpClient

import ru.renritec.adsdk.sdk.internal.common.clazz.base.GetRequestCaller

internal class AdErrorRemoteDataSource(httpClient: OkHttpClient) : GetRequestCaller(httpClient), AdErrorDataSource {
    override suspend fun callUrl(url: String) = callGetRequest(url)
}
