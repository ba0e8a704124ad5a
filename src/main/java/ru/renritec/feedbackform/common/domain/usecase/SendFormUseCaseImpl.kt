/*
 * Sends a feedback request or a video report through the repository. Before sending, it stamps the
 * request with a fresh captcha token and the configured platform string. It then turns the network
 * response into either true or a thrown exception.
 */
package ru.renritec.feedbackform.common.domain.usecase

import ru.renritec.feedbackform.api.model.FeedbackApiData
import ru.renritec.feedbackform.api.model.FeedbackRequest
import ru.renritec.feedbackform.api.model.VideoReportRequest
import ru.renritec.feedbackform.common.domain.exception.SendFeedbackFormException
import ru.renritec.feedbackform.common.domain.repository.FeedbackFormRepository
import ru.renritec.multiplatform.shared.authorization.captcha.CaptchaGenerator
import ru.renritec.rutubeapi.exception.UnknownErrorException
import ru.renritec.rutubeapi.wrapper.NetworkResponse

class SendFormUseCaseImpl(
    val feedbackFormRepository: FeedbackFormRepository,
    val captchaGenerator: CaptchaGenerator,
    val platform: String
) : SendFormUseCase() {
    override suspend fun doWork(request: FeedbackApiData): Boolean {
        // A new token is generated on every call, before the request type is checked.
        val token = captchaGenerator.generate()
        // Never returns false. Success gives true. NetworkError becomes SendFeedbackFormException
        // carrying the original error. Any other response, including the one built for an
        // unsupported request type, throws UnknownErrorException.
        return when (
            val response = when (request) {
                is FeedbackRequest -> {
                    feedbackFormRepository.sendFeedback(
                        request.copy(captcha = token, platform = platform)
                    )
                }

                is VideoReportRequest -> {
                    feedbackFormRepository.sendVideoReport(
                        request.copy(captcha = token, platform = platform)
                    )
                }

                else -> NetworkResponse.UnknownError(UnknownErrorException())
            }
        ) {
            is NetworkResponse.Success -> {
                true
            }

            is NetworkResponse.NetworkError -> {
                throw SendFeedbackFormException(response.error.message, response.error)
            }

            else -> throw UnknownErrorException()
        }
    }
}
