package ru.renritec.multiplatform.shared.video.comments.data.exceptions

/** The comments server refused the request with the HTTP [status]. */
class RequestFailedException(status: Int) : StatusException(status)
