package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

/** The server is still processing the request: ask again after [retryAfter] milliseconds. */
@Serializable
data class ErrorProcessingRequest(val retryAfter: Int? = null) : ProcessError
