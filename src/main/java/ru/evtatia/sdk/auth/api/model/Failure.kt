package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

/**
 * Why an auth step failed; the screens map each kind to its message.
 */
@Serializable
sealed interface Failure
