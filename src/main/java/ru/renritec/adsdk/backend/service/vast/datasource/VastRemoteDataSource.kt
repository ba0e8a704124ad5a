/*
 * Retrofit service that fetches a VAST document from a full URL given per call and returns the
 * HTTP response typed as VastXML.
 */
package ru.renritec.adsdk.backend.service.vast.datasource

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url
import ru.renritec.adsdk.backend.service.vast.datasource.model.VastXML

internal interface VastRemoteDataSource {

    @GET
    suspend fun getVast(@Url url: String): Response<VastXML>
}
