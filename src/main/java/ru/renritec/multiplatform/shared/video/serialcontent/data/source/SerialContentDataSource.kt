/*
 * Ktorfit HTTP declarations for serial content: info is fetched by video id, and later pages are
 * fetched by a full link.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.data.source

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Url

import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentPageResponse
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClientResponse

interface SerialContentDataSource {

    @GET("/serial/{videoId}")
    suspend fun getSerialContentInfo(
        @Path("videoId") videoId: String,
    ): NetworkClientResponse

    @GET
    suspend fun getSerialContentPageByUrl(
        @Url pageUrl: String,
    ): SerialContentPageResponse
}
