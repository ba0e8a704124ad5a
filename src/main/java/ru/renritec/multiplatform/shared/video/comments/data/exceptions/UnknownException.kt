package ru.renritec.multiplatform.shared.video.comments.data.exceptions

/** A comments request that failed for a reason other than the server's answer; [cause] tells it. */
class UnknownException(cause: Throwable?) : Exception(cause)
