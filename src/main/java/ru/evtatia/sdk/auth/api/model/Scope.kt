package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

/**
 * One access scope of an application, with the titles shown for it.
 */
@Serializable
data class Scope(
    val id: String,
    val titles: List<String>,
)
