/*
 * Declares the two suspend calls that submit either a feedback request or a video report, each
 * giving a NetworkResponse with no payload.
 */
package ru.renritec.feedbackform.common.domain.repository

import ru.renritec.feedbackform.api.model.FeedbackRequest
import ru.renritec.feedbackform.api.model.VideoReportRequest
import ru.renritec.rutubeapi.wrapper.NetworkResponse

interface FeedbackFormRepository {
    suspend fun sendFeedback(feedbackRequest: FeedbackRequest): NetworkResponse<Unit, Unit>
    suspend fun sendVideoReport(videoReportRequest: VideoReportRequest): NetworkResponse<Unit, Unit>
}
