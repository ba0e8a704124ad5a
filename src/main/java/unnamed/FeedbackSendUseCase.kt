/*
 * Sends a feedback form or a complaint through the API service, stamping it with the configured
 * subject and a signature computed for each call. The network response then becomes the result:
 * true on success, an exception in every other case.
 */
package unnamed

import ru.renritec.feedbackform.common.domain.exception.SendFeedbackFormException
import ru.renritec.rutubeapi.exception.UnknownErrorException
import ru.renritec.rutubeapi.wrapper.NetworkResponse

/**
 * Сценарий отправки обратной связи.
 * */
class FeedbackSendUseCase(
    val api: FeedbackApi,
    val textSource: HashSigner,
    val subject: String,
) : FeedbackFormSender() {

    suspend fun sendFeedback(request: VideoReportRequest): Boolean {
        val service = api.service
        // A fresh signature is computed on every send, before the request type is checked.
        val textSign = textSource.computeSignature()
        val response = when (val form: FeedbackFormRequest = request) {
            is FeedbackRequest -> service.sendFeedback(
                request = form.copy(subjectName = subject, textSignature = textSign)
            )

            is VideoReportRequest -> service.sendComplaint(
                request = form.copy(
                    subjectName = subject,
                    textSign = textSign
                ),
            )

            else -> {
                // Unrecognized request types never reach the network; this local UnknownError
                // sends them to the final throw below.
                NetworkResponse.UnknownError(
                    exception = UnknownErrorException()
                )
            }
        }
        return when (response) {
            is NetworkResponse.Success -> true
            is NetworkResponse.NetworkError -> throw SendFeedbackFormException(
                message = response.error.message,
                cause = response.error
            )

            else -> throw UnknownErrorException()
        }
    }
}
