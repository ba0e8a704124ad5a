/*
 * Declares two Retrofit POST endpoints, one for feedback and one for a video complaint, each
 * sending its request object as the request body.
 */
package ru.renritec.feedbackform.api.network

import retrofit2.http.Body
import retrofit2.http.POST
import ru.renritec.feedbackform.api.model.FeedbackRequest
import ru.renritec.feedbackform.api.model.VideoReportRequest
import ru.renritec.rutubeapi.wrapper.NetworkResponse

internal interface FeedbackFormApi {

    /**
     * The path has no leading slash, so it resolves relative to the base URL set in
     * RetrofitProvider.
     */
    @POST("api/forms/feedback")
    suspend fun sendFeedback(
        @Body sendFeedbackUseCase: FeedbackRequest
    ): NetworkResponse<Unit, Unit>

    @POST("api/forms/complain")
    suspend fun sendVideoReport(
        @Body videoReportRequest: VideoReportRequest
    ): NetworkResponse<Unit, Unit>
}
