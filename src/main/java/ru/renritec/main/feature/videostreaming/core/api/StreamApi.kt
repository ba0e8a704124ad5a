/*
 * Declares the Ktorfit HTTP endpoints for live video streams: creating a stream, writing and
 * reading a stream's info by video id, and uploading a cover image as multipart form data. Every
 * method suspends, so callers must invoke it from a coroutine. The JSON endpoints set their
 * content type through a header annotation.
 */
package ru.renritec.main.feature.videostreaming.core.api

import io.ktor.client.request.forms.MultiPartFormDataContent
import ru.renritec.ktorfit.http.Body
import ru.renritec.ktorfit.http.GET
import ru.renritec.ktorfit.http.Headers
import ru.renritec.ktorfit.http.Multipart
import ru.renritec.ktorfit.http.POST
import ru.renritec.ktorfit.http.Path
import ru.renritec.main.feature.videostreaming.core.api.request.RtStreamCreatingRequestModel
import ru.renritec.main.feature.videostreaming.core.api.request.StreamingSetInfoRequestModel
import ru.renritec.main.feature.videostreaming.core.api.response.RtStreamCoverResponse
import ru.renritec.main.feature.videostreaming.core.api.response.RtStreamCreatingResponse
import ru.renritec.main.feature.videostreaming.core.api.response.StreamingInfoResponse

internal interface StreamApi {

    @POST("api/v2/video/create/stream/")
    @Headers("Content-Type: application/json")
    suspend fun createStream(
        @Body body: RtStreamCreatingRequestModel,
    ): RtStreamCreatingResponse

    /**
     * This POSTs to the same path that getInfoRequest reads with GET, and both return
     * StreamingInfoResponse.
     */
    @POST("api/v2/video/stream/{videoId}/")
    @Headers("Content-Type: application/json")
    suspend fun setInfoRequest(
        @Path("videoId") videoId: String,
        @Body body: StreamingSetInfoRequestModel,
    ): StreamingInfoResponse

    @GET("api/v2/video/stream/{videoId}/")
    suspend fun getInfoRequest(
        @Path("videoId") videoId: String,
    ): StreamingInfoResponse

    /**
     * Sends a caller-built multipart form by POST to the thumbnail path, which sits under
     * api/video rather than api/v2.
     */
    @Multipart
    @POST("api/video/{videoId}/thumbnail/")
    suspend fun getStreamCover(
        @Path("videoId") videoId: String,
        @Body map: MultiPartFormDataContent,
    ): RtStreamCoverResponse
}
