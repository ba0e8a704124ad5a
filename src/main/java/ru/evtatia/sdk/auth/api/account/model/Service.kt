package ru.evtatia.sdk.auth.api.account.model

import kotlinx.serialization.Serializable

/**
 * A service connected to an account, shown as an icon beside it.
 */
@Serializable
data class Service(
    val type: ServiceType,
    val title: String,
    val icon: String?,
)
