package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

/**
 * A failure the server named (a Throwable: the repositories fail their results with it); the screens
 * look at its [error] (expired process, too frequent resend, ...).
 */
@Serializable
data class FeatureFailure(val error: ProcessError) : Exception(), Failure

/** A failure of the request itself, not of the process. */
@Serializable
class TechnicalFailure : Exception(), Failure

/** The server's error as the failure the screens map to their messages. */
fun ProcessError.toFailure(): Failure = FeatureFailure(this)
