/*
 * Implements FeedbackFormRepository by passing each request unchanged to FeedbackFormApi and
 * returning its NetworkResponse as is, so errors reach callers through that wrapper rather than
 * being mapped here.
 */
package ru.renritec.feedbackform.common.data.repository

import ru.renritec.feedbackform.api.model.FeedbackRequest
import ru.renritec.feedbackform.api.model.VideoReportRequest
import ru.renritec.feedbackform.api.network.FeedbackFormApi
import ru.renritec.feedbackform.common.domain.repository.FeedbackFormRepository
import ru.renritec.rutubeapi.wrapper.NetworkResponse

/**
 * In feedbackFormUseCaseModule, Koin supplies the API instance through get().
 */
internal class FeedbackFormRepositoryImpl(
    private val feedbackFormApi: FeedbackFormApi
) : FeedbackFormRepository {

    override suspend fun sendVideoReport(videoReportRequest: VideoReportRequest): NetworkResponse<Unit, Unit> {
        return feedbackFormApi.sendVideoReport(videoReportRequest)
    }

    override suspend fun sendFeedback(feedbackRequest: FeedbackRequest): NetworkResponse<Unit, Unit> {
        return feedbackFormApi.sendFeedback(feedbackRequest)
    }
}
