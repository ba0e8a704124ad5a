package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

/**
 * The error an auth process ended with; the finishing-failure route carries it.
 */
@Serializable
sealed interface ProcessError
