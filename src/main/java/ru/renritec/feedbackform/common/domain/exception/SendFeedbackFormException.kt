package ru.renritec.feedbackform.common.domain.exception

/**
 * Sending a feedback form or a video report failed on the network; [cause] is the network error.
 */
class SendFeedbackFormException(
    message: String?,
    cause: Throwable?,
) : Exception(message, cause)
