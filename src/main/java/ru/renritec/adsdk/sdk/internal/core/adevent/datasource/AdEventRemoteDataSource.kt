/*
 * Sends ad event tracking URLs as plain GET requests by delegating callUrl to the inherited
 * callGetRequest helper.
 */
package ru.renritec.adsdk.sdk.internal.core.adevent.datasource

import okhttp3.OkHttpClient

import ru.renritec.adsdk.sdk.internal.common.clazz.base.GetRequestCaller

internal class AdEventRemoteDataSource(httpClient: OkHttpClient) : GetRequestCaller(httpClient), AdEventDataSource {
    override suspend fun callUrl(url: String) = callGetRequest(url)
}
