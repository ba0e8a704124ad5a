/*
 * Declares the HTTP endpoints for live streams, where the Ktorfit annotations turn each suspend
 * method into a request. One call creates a stream and one uploads its cover image. A GET and POST
 * pair at the same path reads and updates a stream's info. Every call except createStream is
 * addressed by a videoId path value.
 */
package ru.renritec.main.feature.videostreaming.core.data.api

import ru.renritec.ktorfit.http.Body
import ru.renritec.ktorfit.http.GET
import ru.renritec.ktorfit.http.Headers
import ru.renritec.ktorfit.http.Multipart
import ru.renritec.ktorfit.http.POST
import ru.renritec.ktorfit.http.Path

import io.ktor.client.request.forms.MultiPartFormDataContent

import ru.renritec.main.feature.videostreaming.core.data.api.request.RtStreamCreatingRequestModel
import ru.renritec.main.feature.videostreaming.core.data.api.request.StreamingSetInfoRequestModel
import ru.renritec.main.feature.videostreaming.core.api.response.RtStreamCoverResponse
import ru.renritec.main.feature.videostreaming.core.data.api.response.RtStreamCreatingResponse
import ru.renritec.main.feature.videostreaming.core.data.api.response.StreamingInfoResponse

interface StreamApi {

    @Headers("Content-Type: application/json")
    @POST("api/v2/video/create/stream/")
    suspend fun createStream(@Body body: RtStreamCreatingRequestModel): RtStreamCreatingResponse

    /**
     * Sent as multipart rather than JSON; the body can be built with createMultipartWithImage.
     */
    @Multipart
    @POST("api/video/{videoId}/thumbnail/")
    suspend fun setStreamThumbnail(
        @Path("videoId") videoId: String,
        @Body map: MultiPartFormDataContent,
    ): RtStreamCoverResponse

    @GET("api/v2/video/stream/{videoId}/")
    suspend fun getInfoRequest(@Path("videoId") videoId: String): StreamingInfoResponse

    /**
     * Reading and updating both return StreamingInfoResponse, so the caller gets the stream's info
     * back after the change.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/video/stream/{videoId}/")
    suspend fun setInfoRequest(
        @Path("videoId") videoId: String,
        @Body body: StreamingSetInfoRequestModel,
    ): StreamingInfoResponse
}
