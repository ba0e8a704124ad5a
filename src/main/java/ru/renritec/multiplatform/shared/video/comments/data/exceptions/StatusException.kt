package ru.renritec.multiplatform.shared.video.comments.data.exceptions

/** A failed comments request and the HTTP status the server answered. */
open class StatusException(val status: Int) : Exception("HTTP $status")
