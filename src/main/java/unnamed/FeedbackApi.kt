/*
 * Retrofit service with two suspend POST calls that send a feedback request or a video report as
 * the body to relative form paths, each returning NetworkResponse<Unit, Unit>.
 */
package unnamed

import retrofit2.http.Body as ba1
import retrofit2.http.POST as te9
import ru.renritec.rutubeapi.wrapper.NetworkResponse

interface FeedbackApi {

    @te9("api/forms/feedback")
    suspend fun sendFeedback(
        @ba1 sendFeedbackUseCase: FeedbackRequest,
    ): NetworkResponse<Unit, Unit>

    @te9("api/forms/complain")
    suspend fun sendComplaint(
        @ba1 videoReportRequest: VideoReportRequest,
    ): NetworkResponse<Unit, Unit>
}
