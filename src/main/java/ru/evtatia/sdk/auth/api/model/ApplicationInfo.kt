package ru.evtatia.sdk.auth.api.model

import kotlinx.serialization.Serializable

/**
 * The application that asks for access, with the scopes it asks for.
 */
@Serializable
data class ApplicationInfo(
    val title: String,
    val scopes: List<Scope>,
)
